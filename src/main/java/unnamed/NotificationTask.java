/*
 * Collects one of three app-level flows, chosen by kind, against the shared FairyshareApp. Kind 0
 * turns transfer states into system notifications and, after an upload completes, waits for the
 * upload sync. Kind 1 reacts to encryption being unlocked by retrying transfers that failed only
 * for that reason. Any other kind handles sign-out: it edits and stops every stored transfer,
 * cancels per-kind unique work, deletes the cache directory and empties the image loader's memory
 * and disk caches.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

import party.magicalgirl.share.FairyshareApp;
import party.magicalgirl.share.MainActivity;
import party.magicalgirl.share.R;

public final class NotificationTask implements FlowCollector {
    public final FairyshareApp app;

    /**
     * The value given to emit must match the kind: a TransferSource for 0, an EncryptionState for
     * 1, an AuthState otherwise, or the cast fails.
     */
    public final byte kind;

    public NotificationTask(FairyshareApp app, byte kind) {
        super();
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        byte kind = this.kind;
        FairyshareApp app = this.app;
        switch (kind) {
        case 0: {
            TransferSource transfer = (TransferSource) value;
            Unit unit = Unit.INSTANCE;
            TransferNotifications notifications = app.notifications.getValue();
            NotificationManagerCompat notifier = notifications.notifier;
            Context context = notifications.context;
            Transfer task = transfer.getTask();
            // Batched transfers share id 1004, so each replaces the last; other transfers use
            // their transferId hash, so later states of the same transfer replace its earlier
            // notification.
            int notificationId = task.batched ? 1004 : task.transferId.hashCode();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "transfer_results");
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setAutoCancel(true);
            Intent intent = (new Intent(context, MainActivity.class)).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Default tap action for all three notification types; the download branch may replace
            // it with an intent that opens the saved file.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent);
            boolean uploaded = transfer instanceof UploadCompleted;
            if (uploaded) {
                if (notifier.areNotificationsEnabled()) {
                    // notify can throw SecurityException when posting is not permitted; the result
                    // is then just not shown.
                    try {
                        builder.setContentTitle(task.replacesFileId != null ? "Encrypted" : "Uploaded");
                        builder.setContentText(task.name);
                        Notification notification = builder.build();
                        // Upload results use the fixed id 1003 rather than notificationId, so only
                        // the latest upload result stays visible.
                        notifier.notify(1003, notification);
                    } catch (SecurityException ignored) {
                    }
                }
            } else if (transfer instanceof DownloadedState) {
                if (notifier.areNotificationsEnabled()) {
                    try {
                        builder.setContentTitle("Saved to Downloads");
                        builder.setContentText(task.name);
                        if (task.targetUri != null) {
                            // The request code is the transferId hash, so each download gets its
                            // own PendingIntent instead of updating another download's.
                            Intent openIntent = (new Intent(Intent.ACTION_VIEW)).setDataAndType(Uri.parse(task.targetUri), task.mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            pendingIntent = PendingIntent.getActivity(context, task.transferId.hashCode(), openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            // Without a target URI the notification keeps the MainActivity tap
                            // intent.
                            pendingIntent = null;
                        }

                        if (pendingIntent != null) {
                            builder.setContentIntent(pendingIntent);
                        }

                        Notification notification = builder.build();
                        notifier.notify(notificationId, notification);
                    } catch (SecurityException ignored) {
                    }
                }
            } else {
                // Any TransferSource other than the three handled types throws
                // NoWhenBranchMatchedException.
                if (!(transfer instanceof TransferInProgress)) {
                    throw new NoWhenBranchMatchedException();
                }
                // The progress notification is built only when invoke() runs, which happens after
                // the enabled check.
                ValueProducer progressNotification = new ValueProducer(task, builder, (byte) 18);
                if (notifier.areNotificationsEnabled()) {
                    try {
                        notifier.notify(notificationId, progressNotification.invoke());
                    } catch (SecurityException ignored) {
                    }
                }
            }

            // Runs after the notification is posted; if sync suspends, the suspension marker is
            // returned so the coroutine resumes later instead of returning Unit.
            if (uploaded) {
                Object result = app.getUploadSync().sync(continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            }
            return unit;
        }
        case 1: {
            EncryptionState state = (EncryptionState) value;
            // Every other encryption state is ignored.
            if (Intrinsics.areEqual(state, EncryptionUnlocked.INSTANCE)) {
                app.getEncryption().onUnlocked();
                TransferManager transfers = app.getContainer().getTransferManager();
                Iterable all = transfers.store.transfers.state.getValue();
                ArrayList locked = new ArrayList<>();

                // Transfers that failed only because encryption was locked
                for (Object element : all) {
                    Transfer task = (Transfer) element;
                    // Only this exact error text marks a lock failure; a failure with any other
                    // message is not retried.
                    if (task.status == TransferStatus.Failed && Intrinsics.areEqual(task.error, "Unlock encryption to continue.")) {
                        locked.add(element);
                    }
                }

                // Matches are gathered first, then each is looked up again by id, so only
                // transfers still in the store are edited and scheduled.
                for (Object element : locked) {
                    String id = ((Transfer) element).transferId;
                    TransferStore store = transfers.store;
                    Transfer current = store.find(id);
                    if (current != null) {
                        store.update(new TransferEdit((byte) 10), id);
                        // Scheduling runs once per matched transfer, so a kind shared by several
                        // transfers is scheduled several times.
                        transfers.schedule(current.kind);
                    }
                }
            }

            return Unit.INSTANCE;
        }
        default: {
            AuthState event = (AuthState) value;
            // Every other auth event leaves transfers and caches untouched.
            if (event instanceof SignedOut) {
                TransferManager transfers = app.getContainer().getTransferManager();
                TransferStore store = transfers.store;
                List active = store.transfers.state.getValue();
                // With no stored transfers, the edits, jobs and work cancellation are skipped, but
                // cache clearing below still runs.
                if (!active.isEmpty()) {
                    store.updateAll(new TransferEdit((byte) 11));
                    store.progress.setValue(MapsKt.emptyMap());

                    for (Object element : active) {
                        Transfer task = (Transfer) element;
                        CoroutineScope scope = transfers.scope;
                        // Jobs are launched on the IO dispatcher and not awaited, so emit goes on
                        // before they finish.
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new TransferJob(transfers, task, null, (byte) 6));
                    }

                    // Cancels the unique work named for each TransferKind entry, whether or not a
                    // transfer of that kind exists.
                    WorkManager scheduler = WorkManager.getInstance(transfers.context);
                    Iterator iterator = TransferKind.getEntries().iterator();

                    while (iterator.hasNext()) {
                        // Names follow "transfer-" plus the kind name, for example "transfer-" +
                        // "Upload" gives "transfer-Upload".
                        String name = TextUtil.join("transfer-", ((TransferKind) iterator.next()).name());
                        scheduler.cancelUniqueWork(name);
                    }
                }

                FilesKt.deleteRecursively(app.cacheDirectory.getValue());
                ImageLoaderImpl imageLoader = ImageLoaderProvider.get(app);
                MemoryStore memoryCache = imageLoader.memoryCache();
                // The loader may have no memory cache, hence the null check.
                if (memoryCache != null) {
                    memoryCache.clear();
                }

                DiskStore diskStore = (DiskStore) imageLoader.options.diskCache.getValue();
                if (diskStore != null) {
                    LruDiskCache cache = diskStore.lruCache;
                    // Under the cache lock, initialize() runs before entries are read, and the
                    // entries are copied to an array so removal does not walk the live map.
                    synchronized (cache.lock) {
                        cache.initialize();
                        CacheEntry[] entries = cache.entries.values().toArray(new CacheEntry[0]);

                        for (CacheEntry entry : entries) {
                            cache.removeEntry(entry);
                        }

                        // Clears the flag once every entry has been removed.
                        cache.trimFailed = false;
                    }
                }
            }

            return Unit.INSTANCE;
        }
        }
    }
}
