package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

/** Ties a reused view model's saved state to a registry. */
public final class StateHandles {
    private StateHandles() {
    }

    /** A ScopedModel keeps no saved-state handle, so there is nothing to attach. */
    public static void attach(ScopedModel model, SavedStateRegistry registry, Lifecycle lifecycle) {
    }
}
