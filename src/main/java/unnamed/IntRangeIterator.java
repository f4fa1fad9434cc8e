package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A copy of Kotlin's IntProgressionIterator, with its field names.
 */
public final class IntRangeIterator implements Iterator, KMappedMarker {

    public final int step;

    public final int finalElement;

    public boolean hasNext;

    public int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // Empty when first is already past last in the step direction; for example 5 to 1 with
        // step 1.
        boolean remaining = step > 0 ? first <= last : first >= last;
        this.hasNext = remaining;
        // An empty iterator parks next on finalElement.
        this.next = !remaining ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    public final int nextInt() {
        int value = this.next;
        // Iteration ends only when next equals finalElement exactly; 0 to 10 with step 5 yields 0, 5, 10.
        if (value != this.finalElement) {
            this.next = this.step + value;
        } else {
            // A call after the last element reaches noSuchElement.
            if (!this.hasNext) {
                throw new NoSuchElementException();

            }
            this.hasNext = false;
        }
        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
