/*
 * Stored integers map back to priorities by ordinal: 0 is DEFAULT, 1 is VERY_LOW and 2 is HIGHEST.
 */
package priority;

public final class Priorities {

    public enum Priority {
        DEFAULT,
        VERY_LOW,
        HIGHEST
    }

    /** The priority stored as the given integer (its ordinal). */
    public static Priority fromValue(int value) {
        // A value outside 0 to 2 throws ArrayIndexOutOfBoundsException. Reordering the constants
        // would change what each stored number means.
        return Priority.values()[value];
    }
}
