package unnamed;

/** A value slot of MultiSlotHolder kind 11. */
public final class Slot {
}
