package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderValuesIterator;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.markers.KMutableCollection;

/**
 * Values view over a map: kind 0 reads a MapBuilder, any other kind a PersistentHashMapBuilder, and the byte picks the cast
 * in every method.
 */
public final class ox1 extends AbstractCollection implements Collection, KMutableCollection {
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
                ((MapBuilder) k).clear();
                return;
            default:
                ((PersistentHashMapBuilder) k).clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (j) {
            case 0:
                return ((MapBuilder) k).containsValue(element);
            default:
                return ((PersistentHashMapBuilder) k).containsValue(element);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (j) {
            case 0:
                return ((MapBuilder) k).isEmpty();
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
                    MapBuilder map = (MapBuilder) backing;
                    return map.valuesIterator$kotlin_stdlib();
                }
            default:
                {
                    PersistentHashMapBuilder builder = (PersistentHashMapBuilder) backing;
                    // Each iterator builds its own path, so separate iterators never share it.
                    return new PersistentHashMapBuilderValuesIterator(builder);
                }
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch (j) {
            case 0:
                {
                    MapBuilder map = (MapBuilder) this.k;
                    // Removes the first entry holding the value; with no matching value nothing
                    // is removed and false is returned.
                    return map.removeValue$kotlin_stdlib(element);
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
                    ((MapBuilder) k).checkIsMutable$kotlin_stdlib();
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
                    ((MapBuilder) k).checkIsMutable$kotlin_stdlib();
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
                size = ((MapBuilder) k).size();
                break;
            default:
                size = ((PersistentHashMapBuilder) k).size();

                break;
        }
        return size;
    }
}
