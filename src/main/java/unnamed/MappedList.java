package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.function.Function;

/**
 * Read-through view: size and emptiness come straight from the source, and elements are
 * transformed on every access, with no caching.
 */
public final class MappedList extends AbstractList implements RandomAccess, Serializable {

    public final List source;
    public final Function transform;

    public MappedList(List source, Function transform) {

        // Source must not be null; transform is not checked.
        Objects.requireNonNull(source);
        this.source = source;
        this.transform = transform;
    }

    public int size() {
        return this.source.size();
    }

    public Object get(int index) {
        return this.transform.apply(this.source.get(index));
    }

    public boolean isEmpty() {
        return this.source.isEmpty();
    }

    public Iterator iterator() {
        return this.listIterator();
    }

    public ListIterator listIterator(int index) {
        return new MappedListIterator(this, this.source.listIterator(index), (byte) 0);
    }

    public Object remove(int index) {
        // Removes from the source and returns the transformed form of the removed element.
        return this.transform.apply(this.source.remove(index));
    }

    public void removeRange(int fromIndex, int toIndex) {
        // Range removal goes through the source's subList, so the source must support clearing a
        // sublist.
        this.source.subList(fromIndex, toIndex).clear();
    }
}
