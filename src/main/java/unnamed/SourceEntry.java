package unnamed;

import java.util.List;

/** A media source entry of MultiSlotHolder kind 11. */
public final class SourceEntry {
    public static final List<SourceEntry> EMPTY_LIST = List.of();
}
