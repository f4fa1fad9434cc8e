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
 * transformed on every access, with no caching. A copy of Guava's
 * Lists.TransformingRandomAccessList, with its field names.
 */
public final class MappedList extends AbstractList implements RandomAccess, Serializable {

    public final List fromList;
    public final Function function;

    public MappedList(List fromList, Function function) {

        // fromList must not be null; function is not checked.
        Objects.requireNonNull(fromList);
        this.fromList = fromList;
        this.function = function;
    }

    public int size() {
        return this.fromList.size();
    }

    public Object get(int index) {
        return this.function.apply(this.fromList.get(index));
    }

    public boolean isEmpty() {
        return this.fromList.isEmpty();
    }

    public Iterator iterator() {
        return this.listIterator();
    }

    public ListIterator listIterator(int index) {
        return new MappedListIterator(this, this.fromList.listIterator(index), (byte) 0);
    }

    public Object remove(int index) {
        // Removes from the source and returns the transformed form of the removed element.
        return this.function.apply(this.fromList.remove(index));
    }

    public void removeRange(int fromIndex, int toIndex) {
        // Range removal goes through the source's subList, so the source must support clearing a
        // sublist.
        this.fromList.subList(fromIndex, toIndex).clear();
    }
}
