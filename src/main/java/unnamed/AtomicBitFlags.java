/*
 * Holds bit flags in one atomic integer that threads can test and set without locks.
 */
package unnamed;

import androidx.compose.runtime.snapshots.StateObject;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AtomicBitFlags implements StateObject {

    public final AtomicInteger bits = new AtomicInteger(0);


    public final boolean hasFlag(int flag) {
        return (this.bits.get() & flag) != 0;
    }

    public final void addFlag(int flag) {
        int current;
        do {
            current = this.bits.get();
            // Returns if any bit of flag is already set; otherwise the loop retries until
            // compareAndSet wins.
            if ((current & flag) != 0) {
                return;
            }
        } while (!this.bits.compareAndSet(current, current | flag));
    }
}
