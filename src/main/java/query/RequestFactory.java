/*
 * Node-level query builders that all write into one shared StringBuilder. Each builder wraps the
 * caller's buffer, and each definition interface takes one builder and appends its selection to
 * it. SelectionDefinition adds nothing to CheckoutQueryDefinition, so a SelectionDefinition can be
 * passed wherever a checkout definition is expected.
 */
package query;

/** The node-level builders; their roots are those of graph.RequestFactory. */
public class RequestFactory {

    public interface RootQueryDefinition {
        void define(RootQuery root);
    }

    public interface NodeQueryDefinition {
        void define(NodeQuery node);
    }

    public interface CheckoutQueryDefinition {
        void define(CheckoutQuery checkout);
    }

    public interface SelectionDefinition extends CheckoutQueryDefinition {
    }

    public static class RootQuery extends graph.RequestFactory.QueryBuilder {
        public RootQuery(StringBuilder query) {
            super(query);
        }
    }

    /** The selection of a node; it can hold inline fragments of its types. */
    public static class NodeQuery extends app.storefront.RequestFactory.CollectionQuery {
        public NodeQuery(StringBuilder query) {
            super(query);
        }

        /**
         * The CheckoutQuery wraps the same query buffer, so whatever the definition writes lands
         * between the fragment opening and the closing brace. For example, a definition writing
         * "id" yields the Checkout fragment, then id, then "}".
         */
        public void select(CheckoutQueryDefinition definition) {
            startFragment("Checkout");
            definition.define(new CheckoutQuery(query));
            query.append('}');
        }
    }

    public static class CheckoutQuery extends graph.RequestFactory.Fields {
        public CheckoutQuery(StringBuilder query) {
            super(query);
        }
    }

    public static class OrderQuery extends graph.RequestFactory.Fields {
        public OrderQuery(StringBuilder query) {
            super(query);
        }
    }

    public static class FieldQuery extends graph.RequestFactory.Fields {
        public FieldQuery(StringBuilder query) {
            super(query);
        }
    }
}
