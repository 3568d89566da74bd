/*
 * Holds one static int that every caller shares; it starts at 0.
 */
package support;

public class QuerySupport {
    public static int flag;
}
