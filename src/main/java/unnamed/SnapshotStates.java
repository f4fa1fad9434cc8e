package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

/** rememberUpdatedState as Kotlin code that passes the Composer itself calls it. */
public final class SnapshotStates {
    public static <T> State<T> rememberUpdatedState(T value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    private SnapshotStates() {
    }
}
