package unnamed;

/** A listener that does nothing. */
public final class NoOpListener {
    public static final NoOpListener INSTANCE = new NoOpListener();
}
