package unnamed;

import java.util.BitSet;

/** ChildHelper.Bucket: one bit per raw child offset, set while that child is hidden. */
public final class HiddenBucket {
    private final BitSet bits = new BitSet();

    public boolean get(int index) {
        return bits.get(index);
    }

    /** Opens a slot at index; the bits from index on move up by one. */
    public void insert(int index, boolean hidden) {
        int end = Math.max(index, bits.length());
        BitSet later = bits.get(index, end);
        bits.clear(index, end);
        later.stream().forEach(i -> bits.set(index + 1 + i));
        bits.set(index, hidden);
    }

    /** Closes the slot at index, moving the later bits down by one; returns its bit. */
    public boolean remove(int index) {
        boolean hidden = bits.get(index);
        int end = Math.max(index + 1, bits.length());
        BitSet later = bits.get(index + 1, end);
        bits.clear(index, end);
        later.stream().forEach(i -> bits.set(index + i));
        return hidden;
    }

    public int countOnesBefore(int index) {
        return bits.get(0, index).cardinality();
    }

    @Override
    public String toString() {
        return bits.toString();
    }
}
