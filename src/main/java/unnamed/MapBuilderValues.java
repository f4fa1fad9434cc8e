/*
 * Presents a map's values as a java.util.Collection over one of two builder types, chosen at
 * construction. size, clear, contains and iteration go straight to the backing map. Single-value
 * removal for kind 0 uses the builder's own value removal; other removals fall back to
 * AbstractCollection, which walks this view's iterator. add always throws. addAll throws for kind
 * 0; for other kinds it goes through AbstractCollection.addAll, which calls add and so throws at
 * the first element.
 */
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
 * in every method (Kotlin's MapBuilderValues and Compose's PersistentHashMapBuilderValues in one class).
 */
public final class MapBuilderValues extends AbstractCollection implements Collection, KMutableCollection {
    /**
     * 0 selects MapBuilder; every other value selects PersistentHashMapBuilder.
     */
    public final byte kind;
    /**
     * Cast in each method according to kind, so a backing object of the wrong type fails with
     * ClassCastException on first use.
     */
    public final Object backing;

    public MapBuilderValues(Object backing, byte kind) {
        super();
        this.kind = kind;
        this.backing = backing;
    }

    @Override
    public final boolean add(Object element) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                // With an empty argument AbstractCollection.addAll never calls add and returns
                // false instead of throwing.
                return super.addAll(elements);
        }
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0:
                ((MapBuilder) backing).clear();
                return;
            default:
                ((PersistentHashMapBuilder) backing).clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (kind) {
            case 0:
                return ((MapBuilder) backing).containsValue(element);
            default:
                return ((PersistentHashMapBuilder) backing).containsValue(element);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (kind) {
            case 0:
                return ((MapBuilder) backing).isEmpty();
            default:
                // AbstractCollection.isEmpty tests size() == 0, which reads the builder's size
                // below.
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return ((MapBuilder) backing).valuesIterator$kotlin_stdlib();
            default:
                // Each iterator builds its own path, so separate iterators never share it.
                return new PersistentHashMapBuilderValuesIterator((PersistentHashMapBuilder) backing);
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch (kind) {
            case 0:
                // Removes the first entry holding the value; with no matching value nothing
                // is removed and false is returned.
                return ((MapBuilder) backing).removeValue$kotlin_stdlib(element);
            default:
                // AbstractCollection.remove walks the iterator and removes the first equal value
                // through it. It returns false when no value matches.
                return super.remove(element);
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        switch (kind) {
            case 0:
                {
                    ((MapBuilder) backing).checkIsMutable$kotlin_stdlib();
                    return super.removeAll(elements);
                }
            default:
                // AbstractCollection.removeAll iterates this view and removes through the iterator
                // each value found in elements; duplicates in the map are all removed.
                return super.removeAll(elements);
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        switch (kind) {
            case 0:
                {
                    ((MapBuilder) backing).checkIsMutable$kotlin_stdlib();
                    return super.retainAll(elements);
                }
            default:
                // AbstractCollection.retainAll removes through the iterator every value not found
                // in elements. An empty argument therefore clears all values.
                return super.retainAll(elements);
        }
    }

    @Override
    public final int size() {
        int size;
        switch (kind) {
            case 0:
                size = ((MapBuilder) backing).size();
                break;
            default:
                size = ((PersistentHashMapBuilder) backing).size();

                break;
        }
        return size;
    }
}
