package unnamed;

/** Media3's HandlerWrapper: posts to a player's thread. */
public interface HandlerWrapper {
    boolean post(Runnable runnable);
}
