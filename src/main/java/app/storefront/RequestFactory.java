/*
 * Builds storefront GraphQL text by appending to one shared StringBuilder. query() and mutation()
 * give graph.RequestFactory.operation the keyword, the directives, a constructor over that buffer
 * and the definition callback. Nested builders such as CollectionFields write their fields and
 * subselections into the same buffer. ResponseNode works in the other direction, turning a Gson
 * JsonObject from the answer into plain Java values on demand.
 */
package app.storefront;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import app.graphql.QueryNode;

/** The collection and address builders; their roots are those of graph.RequestFactory. */
public class RequestFactory {

    /**
     * Each definition interface is a callback that writes its part into the text of the builder it
     * receives.
     */
    public interface QueryDefinition {
        void define(QueryBuilder queryBuilder);
    }

    public interface MutationDefinition {
        void define(GraphQlRequest request);
    }

    public interface CollectionQueryDefinition {
        void define(CollectionQuery query);
    }

    /** The selection of a product connection. */
    public interface ProductsDefinition {
        void define(QueryNode<?> products);
    }

    /** The arguments of a connection field, written between its parentheses. */
    public interface ArgumentsDefinition {
        void define(StringBuilder arguments);
    }

    /** The countries the shop ships to: shop{shipsToCountries}. */
    public static final QueryDefinition SHIPS_TO_COUNTRIES = q -> {
        q.startField("shop");
        q.query.append("{shipsToCountries}");
    };

    /**
     * The directives list, such as the one AppSettings.directives() returns, goes to operation
     * unchanged along with the query keyword.
     */
    public static QueryBuilder query(List<?> directives, QueryDefinition definition) {
        return graph.RequestFactory.operation("query", directives, QueryBuilder::new, definition::define);
    }

    public static GraphQlRequest mutation(List<?> directives, MutationDefinition definition) {
        return graph.RequestFactory.operation("mutation", directives, GraphQlRequest::new, definition::define);
    }

    public static class QueryBuilder extends graph.RequestFactory.QueryBuilder {
        public QueryBuilder(StringBuilder query) {
            super(query);
        }
    }

    public static class GraphQlRequest extends graph.RequestFactory.GraphQlRequest {
        public GraphQlRequest(StringBuilder query) {
            super(query);
        }
    }

    public static class CollectionQuery extends graph.RequestFactory.Fields {
        public CollectionQuery(StringBuilder query) {
            super(query);
        }
    }

    public static class CollectionFields extends QueryNode<CollectionFields> {
        public CollectionFields(StringBuilder query) {
            super(query);
        }

        /** products(arguments){selection} */
        public void addSubQuery(ProductsDefinition products, ArgumentsDefinition arguments) {
            startField("products(");
            // The arguments callback writes straight into the buffer, so it must write only the
            // argument list, e.g. first:10.
            arguments.define(query);
            query.append("){");
            // The products callback gets a new CollectionFields over the same buffer, so its
            // fields land inside the braces opened above.
            products.define(new CollectionFields(query));
            // With first:10 as arguments and edges as the selection, the text ends in
            // (first:10){edges...}.
            query.append('}');
        }
    }

    public static class ImageFields extends QueryNode<ImageFields> {
        public ImageFields(StringBuilder query) {
            super(query);
        }

        public void addDefaultField() {
            // url is the only field the default image selection asks for.
            addField("url");
        }
    }

    /** An object of a storefront answer; get() gives nodes, lists, strings, numbers and booleans. */
    public static class ResponseNode {
        public final JsonObject json;

        public ResponseNode(JsonObject json) {
            this.json = json;
        }

        /**
         * Looks the field up in this object; an absent field and a JSON null both give null.
         */
        public Object get(String field) {
            return value(field, json.get(field));
        }

        /**
         * Converts recursively. Objects become ResponseNodes, arrays become ArrayLists converted
         * item by item, and primitives become Boolean, Number or String.
         */
        private static Object value(String field, JsonElement e) {
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonObject()) return new ResponseNode(e.getAsJsonObject());
            if (e.isJsonArray()) {
                List<Object> list = new ArrayList<>();
                // Items inherit the parent field's name, which lets each string in a
                // shipsToCountries array become a CountryCode.
                for (JsonElement item : e.getAsJsonArray()) list.add(value(field, item));
                return list;
            }
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isNumber()) return p.getAsNumber();
            // Only strings under shipsToCountries are wrapped; ["US","CA"] gives a list of two
            // CountryCode whose toString is US and CA.
            return field.equals("shipsToCountries") ? new CountryCode(p.getAsString()) : p.getAsString();
        }

        @Override
        public String toString() {
            return json.toString();
        }
    }

    /** A country's ISO code, e.g. US. */
    public static final class CountryCode {
        private final String isoCode;

        public CountryCode(String isoCode) {
            this.isoCode = isoCode;
        }

        @Override
        public String toString() {
            // Returns the code unchanged, so joining a list of them with commas gives text like
            // US,CA.
            return isoCode;
        }
    }

    public static class ReviewModel extends graph.RequestFactory.ReviewModel {
        public ReviewModel(JsonObject json) {
            super(json);
        }
    }
}
