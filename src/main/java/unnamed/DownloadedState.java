/*
 * Wraps one Transfer as a TransferSource. getTask hands it back, and equality, hash code and the
 * "Downloaded(transfer=...)" text all come from that transfer alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedState implements TransferSource {
    public final Transfer transfer;

    public DownloadedState(Transfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public final Transfer getTask() {
        return transfer;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof DownloadedState)) return false;
        DownloadedState that = (DownloadedState) other;
        return Intrinsics.areEqual(this.transfer, that.transfer);
    }

    @Override
    public final int hashCode() {
        return this.transfer.hashCode();
    }

    @Override
    public final String toString() {
        return "Downloaded(transfer=" + this.transfer + ")";
    }
}
