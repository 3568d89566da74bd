/*
 * Adds no behaviour; the string value goes straight to support.ObjectId.
 */
package app.graphql;

public class ObjectId extends support.ObjectId {
    public ObjectId(String value) {
        super(value);
    }
}
