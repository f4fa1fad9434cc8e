/*
 * Mutable progress record: an item list plus last-update time and byte total, both starting at
 * zero.
 */
package unnamed;

import java.util.ArrayList;

public final class TransferProgress {
    public final ArrayList items;
    public long lastUpdate;
    public long totalBytes;

    public TransferProgress() {
        items = new ArrayList<>();
        lastUpdate = 0L;
        totalBytes = 0L;
    }
}
