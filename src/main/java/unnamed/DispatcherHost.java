package unnamed;

/** The owner a navigation dispatcher (MultiSlotHolder kind 12) belongs to. */
public final class DispatcherHost {
}
