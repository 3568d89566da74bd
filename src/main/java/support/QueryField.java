/*
 * Builds the directive text once in the constructor, and toString returns it.
 */
package support;

/** An operation directive; toString() gives its text, e.g. @inContext(country: US). */
public class QueryField {
    private final String text;

    public QueryField(String name, String arguments) {
        // An empty arguments string still keeps the parentheses, giving "@name()".
        this.text = "@" + name + "(" + arguments + ")";
    }

    @Override
    public String toString() {
        return text;
    }
}
