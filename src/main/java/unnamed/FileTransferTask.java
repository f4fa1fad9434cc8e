/*
 * A no-argument task that either downloads a file entry or queues an upload replacing it, then
 * reports a status message through callback. Type 0 reads the transfer store's current list.
 * Unless some transfer already replaces item.id, it adds an Upload transfer for that id and
 * schedules uploads. Any other type hands the entry to the transfer manager's download.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import party.magicalgirl.share.FairyshareApp;

public final class FileTransferTask implements Function0 {
    public final byte type;
    public final FairyshareApp app;
    public final FileEntry item;
    public final Function1 callback;

    public FileTransferTask(FairyshareApp app, FileEntry item, Function1 callback, byte type) {
        this.type = type;
        this.app = app;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            default:
                // Every type but 0 lands here, and the message is sent only after download
                // returns.
                app.getContainer().getTransferManager().download(item);
                callback.invoke("Downloading " + item.name);
                return Unit.INSTANCE;
            case 0:
                TransferManager transferManager = app.getContainer().getTransferManager();
                TransferStore transfers = transferManager.store;
                Iterable iterable = (Iterable) ((StateHolder) transfers.transfers).state.getValue();
                // An existing transfer for the same file means nothing new is queued.
                boolean isBlocked = false;
                // An empty collection skips the scan; any other iterable is walked until the first
                // match.
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Transfer transfer = (Transfer) it.next();
                        // areEqual tolerates nulls, so a null replacesFileId matches a null item
                        // id.
                        if (Intrinsics.areEqual(transfer.replacesFileId, item.id)) {
                            isBlocked = true;
                            break;
                        }
                    }
                }
                if (!isBlocked) {
                    TransferKind kind = TransferKind.Upload;
                    String fileName = item.name;
                    String mimeType = item.mimeType;
                    // An empty mime type is replaced by the generic binary type.
                    if (mimeType.length() == 0) {
                        mimeType = "application/octet-stream";
                    }
                    Transfer transfer = new Transfer(kind, fileName, mimeType, item.size, item.folderId, null, true, null, null, false, item.id, null, 2080449);
                    transfers.add(transfer);
                    transferManager.schedule(kind);
                }

                // The message is sent whether or not a transfer was queued.
                callback.invoke("Encrypting " + this.item.name);
                break;
        }

        return Unit.INSTANCE;
    }
}
