package unnamed;

/** The empty value MultiSlotHolder kind 2 starts with. */
public final class Placeholder {
    public static final Placeholder INSTANCE = new Placeholder();
}
