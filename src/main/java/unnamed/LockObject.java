package unnamed;

/** A plain lock. */
public final class LockObject {
    public LockObject(byte kind) {
    }
}
