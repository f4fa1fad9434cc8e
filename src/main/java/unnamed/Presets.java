package unnamed;

/** The preset a context-built MultiSlotHolder starts with. */
public final class Presets {
    public static final Presets STANDARD = new Presets();
}
