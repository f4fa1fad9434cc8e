package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * Values view over a map: kind 0 reads an mx1, any other kind an ri2, and the byte picks the cast
 * in every method.
 */
public final class ox1 extends AbstractCollection implements Collection, sl1 {
    public final byte j;
    public final Object k;

    public ox1(Object backing, byte kind) {
        super();
        j = kind;
        this.k = backing;
    }

    /**
     * Adding is never supported, whatever the kind.
     */
    @Override
    public final boolean add(Object element) {
        switch (j) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        // Other kinds fall back to AbstractCollection.addAll, which throws through add for
        // non-empty input and returns false for empty input.
        switch (j) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                return super.addAll(elements);
        }
    }

    @Override
    public final void clear() {
        switch (j) {
            case 0:
                ((mx1) k).clear();
                return;
            default:
                ((ri2) k).clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (j) {
            case 0:
                return ((mx1) k).containsValue(element);
            default:
                return ((ri2) k).containsValue(element);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (j) {
            case 0:
                return ((mx1) k).isEmpty();
            default:
                // For other kinds this reduces to size() == 0.
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        byte kind = this.j;
        Object backing = this.k;
        switch (kind) {
            case 0:
                {
                    mx1 map = (mx1) backing;
                    return new jx1(map, (byte) 2);
                }
            default:
                {
                    ri2 builder = (ri2) backing;
                    // A fresh 8-entry path is built on each call, so separate iterators never
                    // share it.
                    kw3[] path = new kw3[8];
                    for (int i = 0; i < 8; i++) {
                        path[i] = new lw3((byte) 2);
                    }
                    return new yi2(builder, path);
                }
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch (j) {
            case 0:
                {
                    mx1 map = (mx1) this.k;
                    map.c();
                    // A negative index means no matching value; nothing is removed and false is
                    // returned.
                    int index = map.h(element);
                    boolean removed;
                    if (index < 0) {
                        removed = false;
                    } else {
                        map.k(index);
                        removed = true;
                    }
                    return removed;
                }
            default:
                return super.remove(element);
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        switch (j) {
            case 0:
                {
                    ((mx1) k).c();
                    // The check on the map runs first, as in remove, before the bulk removal
                    // iterates.
                    return super.removeAll(elements);
                }
            default:
                return super.removeAll(elements);
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        switch (j) {
            case 0:
                {
                    ((mx1) k).c();
                    return super.retainAll(elements);
                }
            default:
                return super.retainAll(elements);
        }
    }

    @Override
    public final int size() {
        int size;
        switch (j) {
            case 0:
                // Size is read straight from the backing object's count field rather than by
                // iterating.
                size = ((mx1) k).r;
                break;
            default:
                size = ((ri2) k).n;
                break;
        }
        return size;
    }
}
