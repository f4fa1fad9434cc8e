package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

/** A view model factory bound to a saved-state registry and a lifecycle. */
public abstract class RequeryFactory implements ModelFactory {
    public Lifecycle lifecycle;
    public SavedStateRegistry registry;
}
