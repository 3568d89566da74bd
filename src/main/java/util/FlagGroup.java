/*
 * Records a set of int ids in a BitSet, where adding the same id twice keeps it once.
 */
package util;

import java.util.BitSet;

// The event ids delivered in one round of a ListenerGroup.
public final class FlagGroup {
    private final BitSet flags = new BitSet();

    public void add(int flag) {
        // BitSet throws IndexOutOfBoundsException for a negative id.
        flags.set(flag);
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }
}
