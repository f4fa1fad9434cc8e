package unnamed;

/** One emoji of the metadata list that MultiSlotHolder kind 10 holds. */
public final class EmojiEntry {
    public final MultiSlotHolder repo;
    public final int index;

    public EmojiEntry(MultiSlotHolder repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The index-th table of the list's field 6. */
    public MetadataTable item() {
        MetadataTable list = (MetadataTable) repo.primaryRef;
        int element = vectorStart(list, 6) + 4 * index;
        return new MetadataTable(list.buffer, element + list.buffer.getInt(element));
    }

    /** The i-th code point of the item's field 16. */
    public int codepointAt(int i) {
        MetadataTable item = item();
        return item.buffer.getInt(vectorStart(item, 16) + 4 * i);
    }

    private static int vectorStart(MetadataTable table, int field) {
        int start = table.fieldOffset(field) + table.position;
        return start + table.buffer.getInt(start) + 4;
    }

    /** Cached checks: bit 1 = the font has no glyph for it, 2 = it has one, 4 = excluded. */
    public int flags;
}
