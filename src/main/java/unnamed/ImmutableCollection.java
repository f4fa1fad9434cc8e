package unnamed;

import java.util.AbstractList;

/**
 * Base of the immutable lists (RegularImmutableList): a read-only list over a backing array that
 * it can copy out or hand over.
 */
public abstract class ImmutableCollection extends AbstractList {
    public abstract int copyIntoArray(int offset, Object[] dst);

    public abstract Object[] internalArray();

    public abstract int internalArrayLength();

    public abstract int internalArrayStart();

    public abstract boolean isPartialView();
}
