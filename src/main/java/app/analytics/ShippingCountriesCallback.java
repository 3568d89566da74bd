/*
 * Three roles share one field. onComplete turns a shipping-countries response into a
 * comma-separated list for a shipping fragment. define writes a collection query keyed by an
 * optional handle. invoke reports an event time to an analytics listener through g. The field is
 * cast to a CommonShippingFragment, a String or an event time, so the constructor argument must
 * match the role. UI work is posted through the fragment's activity, and nothing is posted once
 * the fragment has no activity.
 */
package app.analytics;

import app.checkout.ReviewListener;
import app.graphql.QueryNode;
import app.login.CountriesTask;
import app.media.ListenerGroup;
import app.screens.FragmentTask;
import app.screens.StringBuilders;
import app.storefront.RequestFactory;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.HashSet;
import java.util.List;

public final class ShippingCountriesCallback implements ListenerGroup.Event, ReviewListener, RequestFactory.QueryDefinition {
    public final Object fragment;

    public ShippingCountriesCallback(Object obj) {
        this.fragment = obj;
    }

    @Override
    public final void onComplete(boolean z, Object[] objArr) {
        CommonShippingFragment shippingFragment = (CommonShippingFragment) this.fragment;
        int i = CommonShippingFragment.CLASS_INIT;
        if (shippingFragment.getActivity() != null) {
            // FragmentTask with the constant 1 is posted before the outcome is checked, so it runs
            // on success and failure alike.
            shippingFragment.getActivity().runOnUiThread(new FragmentTask(shippingFragment, 1));
            if (!z) {
                if (shippingFragment.getActivity() != null) {
                    shippingFragment.getActivity().runOnUiThread(new com.appsflyer.internal.CountriesErrorTask(shippingFragment, objArr, 4));
                    return;
                }
                return;
            }
            // objArr[0] must be the response node; a null or empty shipsToCountries list stops
            // here, which also keeps the substring below from receiving an empty string.
            List list = (List) ((RequestFactory.ResponseNode) objArr[0]).get("shipsToCountries");
            if (list == null || list.size() <= 0) {
                return;
            }
            String str = "";
            for (RequestFactory.CountryCode countryCode : (List<RequestFactory.CountryCode>) list) {
                StringBuilder c = StringBuilders.startingWith(str);
                c.append(countryCode.toString());
                c.append(",");
                str = c.toString();
            }
            // For the codes US and CA the loop builds "US,CA,", and dropping the last character
            // gives "US,CA", which is stored app-wide and passed to the fragment.
            String commaSeparatedCountries = str.substring(0, str.length() - 1);
            BelritoApplication.instance.shipsToCountries = commaSeparatedCountries;
            if (shippingFragment.getActivity() != null) {
                shippingFragment.getActivity().runOnUiThread(new CountriesTask(shippingFragment, commaSeparatedCountries, 4));
            }
        }
    }

    @Override
    public void define(RequestFactory.QueryBuilder queryBuilder) {
        String str = (String) this.fragment;
        queryBuilder.startField("collection");
        StringBuilder sb = queryBuilder.query;
        // noArguments drops to 0 only when a handle is written, so a closing parenthesis is added
        // only after an opening one; a null handle gives a bare collection field.
        int noArguments = 1;
        HashSet hashSet = new HashSet<>();
        if (str != null) {
            if (!hashSet.add("handle")) {
                throw new RuntimeException("Already specified argument handle");
            }
            noArguments = 0;
            androidx.constraintlayout.core.state.CharTextChar.append(sb, '(', "handle", ':');
            QueryNode.appendString(queryBuilder.query, str);
        }
        if (noArguments == 0) {
            sb.append(')');
        }
        queryBuilder.query.append('{');
        StringBuilder sb2;
        QueryNode<RequestFactory.CollectionFields> collectionFields = new RequestFactory.CollectionFields(sb2 = queryBuilder.query);
        collectionFields.addField("handle");
        collectionFields.addField("title");
        collectionFields.addField("image");
        // The image field gets its own braced selection, holding the default image field and id,
        // before the collection block is closed.
        sb2.append('{');
        RequestFactory.ImageFields imageFields = new RequestFactory.ImageFields(sb2);
        imageFields.addDefaultField();
        imageFields.addField("id");
        sb2.append('}');
        queryBuilder.query.append('}');
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.fragment;
        ((AnalyticsListener) obj).g(eventTime);
    }
}
