/*
 * Static wrappers over Snapshot.Companion that let a caller read state without its reads being
 * recorded. First take currentSnapshot and its readObserver, then call makeCurrentNonObservable
 * and keep the snapshot it returns, and finally hand all three to restoreNonObservable.
 * readObserver gives null for a null snapshot.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Snapshot's read-observation switches (internal to Kotlin callers) for ShareUiUtils.PinnableItemHost. */
public final class Snapshots {
    public static Snapshot currentSnapshot() {
        return Snapshot.Companion.getCurrentThreadSnapshot();
    }

    public static Function1<Object, Unit> readObserver(Snapshot snapshot) {
        return snapshot == null ? null : snapshot.getReadObserver();
    }

    public static Snapshot makeCurrentNonObservable(Snapshot snapshot) {
        return Snapshot.Companion.makeCurrentNonObservable(snapshot);
    }

    public static void restoreNonObservable(Snapshot snapshot, Snapshot previous, Function1<Object, Unit> readObserver) {
        Snapshot.Companion.restoreNonObservable(snapshot, previous, readObserver);
    }

    private Snapshots() {
    }
}
