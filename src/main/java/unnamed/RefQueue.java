package unnamed;

/** The first value of ComponentHolder kind 23 (unidentified). */
public final class RefQueue {
    public final int size;

    public RefQueue(int size) {
        this.size = size;
    }
}
