package unnamed;

/** The track groups of a media period; only their count is read. */
public final class SlotTable {
    public final int size;

    public SlotTable(int size) {
        this.size = size;
    }
}
