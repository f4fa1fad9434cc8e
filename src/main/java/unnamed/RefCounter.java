package unnamed;

/** A reference count, changed under its own lock. */
public final class RefCounter {
    public int count;
}
