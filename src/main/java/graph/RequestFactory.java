/*
 * Builds storefront GraphQL as text, appending straight into one StringBuilder that the
 * operation's builder and every nested node builder share. operation writes the keyword, the
 * directives and an opening brace, lets a definition append fields, then closes the brace. The
 * helpers here write arguments, string literals and input objects. The small nested types carry
 * the values those helpers write, or wrap the storefront's JSON answers. Text can only be
 * appended, so every field must be written in final order.
 */
package graph;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import app.graphql.QueryNode;
import app.storefront.RequestFactory.ResponseNode;
import support.ObjectId;

/**
 * Writes storefront GraphQL by hand into one shared StringBuilder. Each selection written by a
 * builder object is preceded by a comma unless it is that object's first.
 */
public class RequestFactory {

    /**
     * Implemented by each mutation; define appends that mutation's root fields to the request.
     */
    public interface MutationDefinition {
        void define(GraphQlRequest request);
    }

    /** The base of every selection builder. */
    public static class Fields {
        /**
         * Shared with the enclosing operation and every nested builder, so all of them append to
         * one text.
         */
        public final StringBuilder query;
        /**
         * Kept per builder, not per StringBuilder. A nested NodeQuery starts with its own true
         * flag, so the first field inside a new brace gets no comma.
         */
        private boolean first = true;

        public Fields(StringBuilder query) {
            this.query = query;
        }

        /**
         * Runs before each selection: the first writes nothing and each later one writes a comma,
         * so a, b, c become a,b,c.
         */
        protected void separate() {
            if (!first) query.append(',');
            first = false;
        }

        public void startField(String name) {
            separate();
            query.append(name);
        }

        /**
         * Only opens the parenthesis; whoever calls it must write the arguments and the closing
         * parenthesis.
         */
        public void beginArguments() {
            query.append('(');
        }

        public void startFragment(String type) {
            separate();
            // Leaves the fragment's brace open; the matching closing brace must be appended after
            // its fields.
            query.append("... on ").append(type).append(" {");
        }

        @Override
        public String toString() {
            return query.toString();
        }
    }

    /** A root query builder. */
    public static class QueryBuilder extends Fields {
        public QueryBuilder(StringBuilder query) {
            super(query);
        }

        public void node(ObjectId id, query.RequestFactory.NodeQueryDefinition definition) {
            // The field name deliberately stops at "node(id:", so the id literal and "){" appended
            // next complete it, while separate still runs once for the whole field.
            startField("node(id:");
            QueryNode.appendString(query, id.value);
            query.append("){");
            define(definition);
        }

        public void nodes(List<? extends ObjectId> ids, query.RequestFactory.NodeQueryDefinition definition) {
            startField("nodes(ids:[");
            // Ids are comma-joined here without separate, so two ids give
            // nodes(ids:[first,second]) with each id as a string literal. An empty list writes an
            // empty array.
            for (int i = 0; i < ids.size(); i++) {
                if (i > 0) query.append(',');
                QueryNode.appendString(query, ids.get(i).value);
            }
            query.append("]){");
            define(definition);
        }

        public void checkout(String id, query.RequestFactory.CheckoutQueryDefinition definition) {
            // The checkout definition is wrapped as a node definition, so a checkout is looked up
            // by id through node and selects __typename and id first.
            node(new ObjectId(id), node -> node.select(definition));
        }

        private void define(query.RequestFactory.NodeQueryDefinition definition) {
            query.RequestFactory.NodeQuery node = new query.RequestFactory.NodeQuery(query);
            // Every node selection starts with __typename,id. The definition's fields then follow
            // with leading commas, because this builder's flag is no longer first.
            node.startField("__typename");
            node.startField("id");
            definition.define(node);
            // Closes the brace that node or nodes opened.
            query.append('}');
        }
    }

    /** A mutation builder. */
    public static class GraphQlRequest extends Fields {
        public GraphQlRequest(StringBuilder query) {
            super(query);
        }
    }

    /** "query" or "mutation", each directive after a space, then {the fields the definition writes}. */
    public static <T extends Fields> T operation(String operation, List<?> directives,
                                                 Function<StringBuilder, T> builder, Consumer<T> definition) {
        StringBuilder sb = new StringBuilder(operation);
        // Each directive is appended through its string value after a space, so directives [a, b]
        // give "query a b {".
        for (Object directive : directives) sb.append(' ').append(directive);
        // The builder wraps sb only after " {" is added, so its first field follows the brace with
        // no comma.
        T request = builder.apply(sb.append(" {"));
        definition.accept(request);
        // request.query is sb itself, so toString on the returned builder gives the whole
        // operation.
        request.query.append('}');
        return request;
    }

    public static GraphQlRequest mutation(List<?> directives, MutationDefinition definition) {
        return operation("mutation", directives, GraphQlRequest::new, definition::define);
    }

    public static QueryBuilder query(List<?> directives, query.RequestFactory.RootQueryDefinition definition) {
        return operation("query", directives, query.RequestFactory.RootQuery::new, definition::define);
    }

    /** Writes {key:"value",...}, leaving out null values. */
    public static void appendInput(StringBuilder sb, String... keyValues) {
        sb.append('{');
        String comma = "";
        // keyValues alternates key and value, and an odd length throws
        // ArrayIndexOutOfBoundsException. Pairs (a, 1), (b, null), (c, 2) write a and c with
        // literal values, and the comma goes only between written pairs, so there is none for b
        // and none at the end.
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] == null) continue;
            sb.append(comma).append(keyValues[i]).append(':');
            QueryNode.appendString(sb, keyValues[i + 1]);
            comma = ",";
        }
        sb.append('}');
    }

    /** s as a GraphQL string literal. */
    public static String quote(String s) {
        StringBuilder sb = new StringBuilder();
        QueryNode.appendString(sb, s);
        return sb.toString();
    }

    /** Writes name(arguments){selection} as the request's next root field. */
    public static void field(Fields request, String name, String arguments, String selection) {
        request.startField(name);
        // Arguments and selection are appended as raw text, so they must already be valid GraphQL.
        // Being separated like any field, a second root field gets a leading comma.
        request.query.append('(').append(arguments).append("){").append(selection).append('}');
    }

    /**
     * Selections appended after a mutation's payload fields, as the checkout and customer
     * definitions do after a comma.
     */
    public static final String USER_ERRORS = "checkoutUserErrors{code,field,message}";
    public static final String CUSTOMER_ERRORS = "customerUserErrors{code,field,message}";
    public static final String ADDRESS = "id,address1,city,country,firstName,lastName,phone,province,zip";

    public static class LineItem {
        public final int quantity;
        public final ObjectId variantId;

        public LineItem(int quantity, ObjectId variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }
    }

    /** The country the checkout's buyer is in. */
    public static class Address {
        public final String countryCode;

        /**
         * Private, so instances come only through fromGraphQl.
         */
        private Address(String countryCode) {
            this.countryCode = countryCode;
        }

        public static Address fromGraphQl(String countryCode) {
            return new Address(countryCode);
        }
    }

    public static class AddressInput {
        public final Address address;

        public AddressInput(Address address) {
            this.address = address;
        }
    }

    /** A checkoutCreate input. */
    public static class CheckoutUpdate {
        /**
         * Null writes no buyerIdentity at all.
         */
        public AddressInput addressInput;
        /**
         * Null writes lineItems:[], the same as an empty list.
         */
        public List<LineItem> lineItems;

        /** Writes input:{...} for checkoutCreate. */
        public void write(StringBuilder sb) {
            sb.append("input:{lineItems:[");
            if (lineItems != null) {
                for (int i = 0; i < lineItems.size(); i++) {
                    LineItem item = lineItems.get(i);
                    // Items are joined by hand. Two items give
                    // lineItems:[{quantity:2,variantId:…},{quantity:1,variantId:…}], with each id
                    // as a string literal.
                    sb.append(i > 0 ? ",{quantity:" : "{quantity:").append(item.quantity).append(",variantId:");
                    QueryNode.appendString(sb, item.variantId.value);
                    sb.append('}');
                }
            }
            sb.append(']');
            if (addressInput != null) {
                // The country code is appended bare, without quotes, unlike the variant ids.
                sb.append(",buyerIdentity:{countryCode:").append(addressInput.address.countryCode).append('}');
            }
            sb.append('}');
        }
    }

    /** The draft a checkout is created from. */
    public static class ReviewDraft extends CheckoutUpdate {
    }

    /** A change to the current checkout: its email. */
    public static class CheckoutQueryOptions {
        public final String email;

        public CheckoutQueryOptions(String email) {
            this.email = email;
        }
    }

    /** A shipping address for the current checkout. */
    public static class ShippingUpdate {
        /**
         * Any field left null is left out of the input, since write goes through appendInput.
         */
        public String address1, city, country, firstName, lastName, phone, province, zip;

        public void write(StringBuilder sb) {
            appendInput(sb, "address1", address1, "city", city, "country", country, "firstName", firstName,
                    "lastName", lastName, "phone", phone, "province", province, "zip", zip);
        }
    }

    public static class Credentials {
        public final String email;
        public final String password;

        public Credentials(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    /** The shop's localization: the buyer's country and the countries the shop sells to. */
    public static class Localization extends ResponseNode {
        public final String countryCode;

        public Localization(JsonObject json) {
            super(json);
            // A missing "country" object makes getAsJsonObject return null and the next call throw
            // NullPointerException.
            countryCode = json.getAsJsonObject("country").get("isoCode").getAsString();
        }
    }

    /** The checkout as the storefront answered it. */
    public static class ReviewModel extends ResponseNode {
        /** Whether the checkout is associated with the customer; null until an association was tried. */
        public volatile Boolean connected;
        /**
         * volatile, so a write from one thread is seen by reads on any other without locking.
         */
        public volatile Object deliveryOptions;

        public ReviewModel(JsonObject json) {
            super(json);
        }

        public ObjectId getId() {
            // Builds a new ObjectId from the JSON "id" on every call; a missing id throws
            // NullPointerException.
            return new ObjectId(json.get("id").getAsString());
        }

        public Boolean isConnected() {
            // Returns the Boolean as stored, so callers must handle null before unboxing it.
            return connected;
        }
    }
}
