package unnamed;

/** A view model: cleared when its store drops it. */
public abstract class ScopedModel {
    public final void clear() {
        onCleared();
    }

    protected void onCleared() {
    }
}
