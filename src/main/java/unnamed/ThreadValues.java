package unnamed;

import java.util.Arrays;

/** Compose's ThreadMap: values by thread id, keys sorted; with() makes a new map. */
public final class ThreadValues {
    public static final ThreadValues EMPTY = new ThreadValues(new long[0], new Object[0]);
    public final long[] keys;
    public final Object[] slots;

    public ThreadValues(long[] keys, Object[] slots) {
        this.keys = keys;
        this.slots = slots;
    }

    /** The id's index, or a negative number when it has no slot. */
    public int indexOf(long id) {
        return Arrays.binarySearch(keys, id);
    }

    public ThreadValues with(long id, Object value) {
        int at = -indexOf(id) - 1;
        long[] newKeys = new long[keys.length + 1];
        Object[] newSlots = new Object[keys.length + 1];
        System.arraycopy(keys, 0, newKeys, 0, at);
        System.arraycopy(slots, 0, newSlots, 0, at);
        newKeys[at] = id;
        newSlots[at] = value;
        System.arraycopy(keys, at, newKeys, at + 1, keys.length - at);
        System.arraycopy(slots, at, newSlots, at + 1, keys.length - at);
        return new ThreadValues(newKeys, newSlots);
    }
}
