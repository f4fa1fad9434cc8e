package unnamed;

/** The fallback a MultiSlotHolder built without a context uses. */
public final class Fallbacks {
    public static final Fallbacks EMPTY = new Fallbacks();
}
