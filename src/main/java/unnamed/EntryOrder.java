/*
 * Compares list entries in the order its kind selects. Each branch casts both entries to FileEntry
 * or FolderEntry, so a comparator must only be given the entry type its kind expects.
 */
package unnamed;

import java.time.Instant;
import java.util.Comparator;

/**
 * The list orders: files by name (10, ignoring case), size (11) or date (12), and folders by name
 * (13, ignoring case).
 */
public final class EntryOrder implements Comparator {
    public final byte kind;

    public EntryOrder(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 10:
                return String.CASE_INSENSITIVE_ORDER.compare(((FileEntry) a).name, ((FileEntry) b).name);
            case 11:
                return Long.compare(((FileEntry) a).size, ((FileEntry) b).size);
            case 12:
                // Times are compared as parsed instants rather than as text, so differing ISO-8601
                // offsets still order correctly.
                return time(((FileEntry) a).modifiedAt).compareTo(time(((FileEntry) b).modifiedAt));
            default:
                return String.CASE_INSENSITIVE_ORDER.compare(((FolderEntry) a).name, ((FolderEntry) b).name);
        }
    }

    /**
     * An unreadable or empty time becomes the epoch, so such files sort before every later time.
     */
    private static Instant time(String iso) {
        Long millis = DateFormats.parseMillis(iso);
        return millis == null ? Instant.EPOCH : Instant.ofEpochMilli(millis);
    }
}
