/*
 * Serves three roles over two untyped fields. As a mutation definition it writes a
 * customerAddressDelete call from an address id and an access token. As a task continuation it
 * removes a key from a PendingRequests set once the task finishes. As an analytics event it
 * forwards an event time and a format to the listener. Each method casts the fields to its own
 * types, so the constructor arguments must suit the role.
 */
package app.analytics;

import app.graphql.ObjectId;
import app.graphql.QueryNode;
import app.media.ListenerGroup;
import app.messaging.PendingRequests;
import app.storefront.RequestFactory;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class CustomerAddressDeleteHandler implements ListenerGroup.Event, Continuation, RequestFactory.MutationDefinition {
    public final Object first;
    public final Object second;

    public CustomerAddressDeleteHandler(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void define(RequestFactory.GraphQlRequest graphQlRequest) {
        ObjectId customerAddressId = (ObjectId) this.first;
        String customerAccessToken = (String) this.second;
        graphQlRequest.startField("customerAddressDelete");
        graphQlRequest.query.append("(id:");
        QueryNode.appendString(graphQlRequest.query, customerAddressId.value);
        graphQlRequest.query.append(",customerAccessToken:");
        QueryNode.appendString(graphQlRequest.query, customerAccessToken.toString());
        graphQlRequest.query.append(')');
        graphQlRequest.query.append('{');
        StringBuilder sb = graphQlRequest.query;
        androidx.constraintlayout.core.state.TextCharTextChar.append(sb, "deletedCustomerAddressId", ',', "customerUserErrors", '{');
        androidx.constraintlayout.core.state.TextCharTextChar.append(sb, "code", ',', "field", ',');
        // This brace closes the customerUserErrors selection of code, field and message; the next
        // brace closes the customerAddressDelete selection.
        sb.append("message").append('}');
        graphQlRequest.query.append('}');
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
        com.google.android.exoplayer2.b0_2 format = (com.google.android.exoplayer2.b0_2) this.second;
        ((AnalyticsListener) obj).v(eventTime, format);
    }

    @Override
    public Object then(Task task) {
        PendingRequests pendingRequests = (PendingRequests) this.first;
        String str = (String) this.second;
        // The removal holds the PendingRequests monitor, so it cannot interleave with other code
        // that locks the same object; the task itself is returned unchanged as the continuation's
        // result.
        synchronized (pendingRequests) {
            pendingRequests.pending.remove(str);
        }
        return task;
    }
}
