package unnamed;

/** The host of MultiSlotHolder kind 2. */
public final class ComponentHost {
}
