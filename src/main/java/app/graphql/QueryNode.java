package app.graphql;

import graph.RequestFactory;

/** A selection builder whose addField returns the concrete builder. */
public abstract class QueryNode<T extends QueryNode<T>> extends RequestFactory.Fields {
    protected QueryNode(StringBuilder query) {
        super(query);
    }

    @SuppressWarnings("unchecked")
    public T addField(String name) {
        startField(name);
        // The unchecked cast holds only when T is the subclass itself, as in class X extends
        // QueryNode<X>.
        return (T) this;
    }

    /** Writes s as a GraphQL string literal. */
    public static void appendString(StringBuilder sb, String s) {
        sb.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c == '\n') sb.append("\\n");
            else if (c == '\r') sb.append("\\r");
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        sb.append('"');
    }
}
