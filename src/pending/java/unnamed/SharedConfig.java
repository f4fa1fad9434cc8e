package unnamed;

/**
 * Settings and config are built once, when the class loads, and shared by every caller.
 */
public abstract class SharedConfig {
    public static final nn0 config;

    static {
        final l21 settings = new l21((byte) 22);
        config = new nn0(settings, (byte) 1);
    }
}
