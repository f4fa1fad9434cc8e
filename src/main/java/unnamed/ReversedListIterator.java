/*
 * Reads a list back to front. Each forward step of this iterator is a backward step of an iterator
 * over list.source, and indices are mirrored through the list's last index, so index 0 here is the
 * source's last element. Remove, set and add always throw.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;
import kotlin.collections.CollectionsKt;

/**
 * Read-only list iterator of a reversed ReversedOrGroupList (kind 1): walks the backing list
 * backwards from the mirrored position of index.
 */
public final class ReversedListIterator implements ListIterator {
    public final ReversedOrGroupList list;
    public final ListIterator delegate;

    public ReversedListIterator(ReversedOrGroupList list, int index) {
        this.list = list;
        // The delegate starts at size minus index, so its previous() gives the wanted first
        // element. With 5 elements and index 0 it starts at 5, and the first next() returns source
        // element 4.
        this.delegate = ((List) list.source).listIterator(list.size() - index);
    }

    @Override
    public boolean hasNext() {
        return delegate.hasPrevious();
    }

    @Override
    public Object next() {
        return delegate.previous();
    }

    @Override
    public boolean hasPrevious() {
        return delegate.hasNext();
    }

    @Override
    public Object previous() {
        return delegate.next();
    }

    @Override
    public int nextIndex() {
        // Mirrors the delegate's previous index. With 5 elements and the delegate at 5,
        // previousIndex is 4, so nextIndex is 4 - 4 = 0.
        return CollectionsKt.getLastIndex(list) - delegate.previousIndex();
    }

    @Override
    public int previousIndex() {
        // Mirrors the other way. At the start (delegate at 5), nextIndex is 5, giving 4 - 5 = -1,
        // so there is no previous element.
        return CollectionsKt.getLastIndex(list) - delegate.nextIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
