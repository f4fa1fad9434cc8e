package unnamed;

/** Media3's Loader.LoadErrorAction: whether a failed load is retried (type) and after how long. */
public final class LoadErrorAction {
    public final int type;
    public final long retryDelayMs;

    public LoadErrorAction(int type, long retryDelayMs) {
        this.type = type;
        this.retryDelayMs = retryDelayMs;
    }
}
