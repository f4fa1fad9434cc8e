package unnamed;

import java.util.Objects;

/**
 * Immutable list over the first size slots of elements. The array is stored and returned by
 * reference, not copied, so no caller may modify it. A copy of Guava's RegularImmutableList.
 */
public final class RegularImmutableList extends ImmutableCollection {

    public static final RegularImmutableList EMPTY =
            new RegularImmutableList(0, new Object[0]);

    public final transient Object[] elements;
    public final transient int size;

    public RegularImmutableList(int size, Object[] elements) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dst) {
        System.arraycopy(elements, 0, dst, offset, size);
        // Returns the next free index in dst. For example, offset 2 with size 3 gives 5.
        return offset + size;
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }

    @Override
    public final int internalArrayLength() {
        return size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object get(int index) {
        Objects.checkIndex(index, size);

        Object value = elements[index];
        // A null slot makes get throw NullPointerException instead of returning null.
        Objects.requireNonNull(value);
        return value;
    }

    @Override
    public final int size() {
        return size;
    }
}
