package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class IntRangeIterator implements Iterator, KMappedMarker {

    public final int step;

    public final int last;

    public boolean hasRemaining;

    public int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        // Empty when first is already past last in the step direction; for example 5 to 1 with
        // step 1.
        boolean remaining = step > 0 ? first <= last : first >= last;
        this.hasRemaining = remaining;
        // An empty iterator parks next on last.
        this.next = !remaining ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    public final int nextInt() {
        int i = this.next;
        // Iteration ends only when next equals last exactly; 0 to 10 with step 5 yields 0, 5, 10.
        if (i != this.last) {
            this.next = this.step + i;
        } else {
            // A call after the last element reaches noSuchElement.
            if (!this.hasRemaining) {
                throw new NoSuchElementException();

            }
            this.hasRemaining = false;
        }
        return i;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
