/*
 * Wraps a source list iterator: next and previous pass the element through the owning list's
 * function, while position, indices and removal go straight to the source.
 */
package unnamed;

import java.util.ListIterator;

/**
 * MappedList's list iterator: walks the source's iterator and transforms each element it returns.
 * Elements can be removed through it, not set or added.
 */
public final class MappedListIterator implements ListIterator {
    public final MappedList list;
    public final ListIterator source;
    public final byte kind;

    public MappedListIterator(MappedList list, ListIterator source, byte kind) {
        this.list = list;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        // The function runs on every call, so stepping back and forth over one element applies it
        // again each time.
        return list.function.apply(source.next());
    }

    @Override
    public boolean hasPrevious() {
        return source.hasPrevious();
    }

    @Override
    public Object previous() {
        return list.function.apply(source.previous());
    }

    @Override
    public int nextIndex() {
        return source.nextIndex();
    }

    @Override
    public int previousIndex() {
        return source.previousIndex();
    }

    @Override
    public void remove() {
        // Removes the last element the source returned, so the source decides when removal is
        // allowed.
        source.remove();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
