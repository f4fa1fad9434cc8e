package unnamed;

/** A lock object (compose's SynchronizedObject); kind is the merge tag R8 gave it. */
public final class SyncToken {
    public final byte kind;

    public SyncToken(byte kind) {
        this.kind = kind;
    }
}
