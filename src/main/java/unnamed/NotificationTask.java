package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import party.magicalgirl.share.FairyshareApp;
import party.magicalgirl.share.MainActivity;
import party.magicalgirl.share.R;

/**
 * kind chooses the stream handled: 0 for transfer results, 1 for encryption state, anything else
 * for session events.
 */
public final class NotificationTask implements EventCollector {
    public final FairyshareApp app;

    public final byte kind;

    public NotificationTask(FairyshareApp app, byte kind) {
        super();
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final Object emit(Object value, SuspendContinuation continuation) {
        byte kind = this.kind;
        FairyshareApp app = this.app;
        switch (kind) {
        case 0: {
            TransferSource transfer = (TransferSource) value;
            UnitResult unit = UnitResult.INSTANCE;
            TransferNotifications notifications = (TransferNotifications) app.notifications.getValue();
            Notifier notifier = notifications.notifier;
            Context context = notifications.context;
            Transfer task = transfer.getTask();
            // Batched transfers share id 1004. Other transfers are keyed by the transfer id's
            // hash, so later updates replace the same notification.
            int notificationId = task.batched ? 1004 : task.transferId.hashCode();
            NotificationBuilder builder = new NotificationBuilder(context, "transfer_results");
            builder.notification.icon = R.drawable.ic_notification;
            builder.addFlag(16);
            Intent intent = (new Intent(context, MainActivity.class)).addFlags(536870912);
            // Request code 0 is shared by all transfers, so they all reuse one pending intent that
            // opens the main screen.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 201326592);
            builder.contentIntent = pendingIntent;
            boolean uploaded = transfer instanceof UploadCompleted;
            if (uploaded) {
                // Notifications are skipped when disabled. A SecurityException is swallowed so the
                // upload sync below still runs.
                if (notifier.manager.areNotificationsEnabled()) {
                    try {
                        // "Encrypted" marks an upload that replaces an existing file.
                        builder.contentTitle = NotificationBuilder.limitLength(task.replacesFileId != null ? "Encrypted" : "Uploaded");
                        builder.contentText = NotificationBuilder.limitLength(task.name);
                        Notification notification = builder.build();
                        // Uploads always post to id 1003, so each finished upload replaces the
                        // previous one's notification.
                        notifier.notify(1003, notification);
                    } catch (SecurityException ignored) {
                    }
                }
            } else if (transfer instanceof DownloadCompleted) {
                if (notifier.manager.areNotificationsEnabled()) {
                    try {
                        builder.contentTitle = NotificationBuilder.limitLength("Saved to Downloads");
                        builder.contentText = NotificationBuilder.limitLength(task.name);
                        // Without a target URI the notification keeps the main-screen intent.
                        if (task.targetUri != null) {
                            Intent openIntent = (new Intent("android.intent.action.VIEW")).setDataAndType(Uri.parse(task.targetUri), task.mimeType).addFlags(1);
                            // Keying the request code by transfer id keeps each download's open
                            // intent separate.
                            pendingIntent = PendingIntent.getActivity(context, task.transferId.hashCode(), openIntent, 201326592);
                        } else {
                            pendingIntent = null;
                        }

                        if (pendingIntent != null) {
                            builder.contentIntent = pendingIntent;
                        }

                        Notification notification = builder.build();
                        notifier.notify(notificationId, notification);
                    } catch (SecurityException ignored) {
                    }
                }
            } else {
                // Only the three known result types are accepted. Any other type fails the
                // exhaustiveness check.
                if (!(transfer instanceof TransferInProgress)) {
                    ExhaustiveCheck.fail();
                    return null;
                }
                // The progress notification is built only when call() runs, which happens after
                // the enabled check.
                ValueProducer progressNotification = new ValueProducer(task, builder, (byte) 18);
                if (notifier.manager.areNotificationsEnabled()) {
                    try {
                        notifier.notify(notificationId, (Notification) progressNotification.call());
                    } catch (SecurityException ignored) {
                    }
                }
            }

            // Only uploads trigger a sync. A suspension marker is returned as-is so the caller
            // suspends.
            if (uploaded) {
                Object result = app.getUploadSync().sync(continuation);
                if (result == CoroutineState.COROUTINE_SUSPENDED) {
                    return result;
                }
            }
            return unit;
        }
        case 1: {
            EncryptionState state = (EncryptionState) value;
            if (ObjectChecks.areEqual(state, EncryptionUnlocked.INSTANCE)) {
                app.getEncryption().onUnlocked();
                TransferManager transfers = app.getTransfers();
                Iterable all = (Iterable) ((StateHolder) transfers.store.tasks).state.getValue();
                ArrayList locked = new ArrayList<>();

                // Transfers that failed only because encryption was locked
                for (Object element : all) {
                    Transfer task = (Transfer) element;
                    // Matches the exact error text, so only failures caused by the lock are
                    // retried.
                    if (task.status == TransferStatus.Failed && ObjectChecks.areEqual(task.error, "Unlock encryption to continue.")) {
                        locked.add(element);
                    }
                }

                // Matching tasks are collected first, so the updates below do not run while the
                // state snapshot is being walked.
                for (Object element : locked) {
                    String id = ((Transfer) element).transferId;
                    TransferStore store = transfers.store;
                    // Looked up again because the task may have been removed since the snapshot
                    // was taken.
                    Transfer current = store.find(id);
                    if (current != null) {
                        store.update(new TransferEdit((byte) 10), id);
                        transfers.schedule(current.kind);
                    }
                }
            }

            return UnitResult.INSTANCE;
        }
        default: {
            SessionEvent event = (SessionEvent) value;
            if (event instanceof SessionCleared) {
                TransferManager transfers = app.getTransfers();
                TransferStore store = transfers.store;
                List active = (List) ((StateHolder) store.tasks).state.getValue();
                // Cancelling is skipped when there are no tasks, but the caches below are cleared
                // either way.
                if (!active.isEmpty()) {
                    store.updateAll(new TransferEdit((byte) 11));
                    ((ObservableValue) store.progress).compareAndSet(null, TransferPhase.EMPTY);

                    for (Object element : active) {
                        Transfer task = (Transfer) element;
                        Scope scope = transfers.scope;
                        DispatcherBase defaultDispatcher = CoroutineDispatchers.DEFAULT;
                        // One background job is launched per task that was active at the moment of
                        // clearing.
                        Coroutines.launch(scope, BackgroundDispatcher.INSTANCE, null, new TransferJob(transfers, task, null, (byte) 6), 2);
                    }

                    WorkScheduler scheduler = WorkScheduler.getInstance(transfers.context);
                    Iterator iterator = TransferKind.entries.iterator();

                    while (iterator.hasNext()) {
                        // Names follow "transfer-" plus the kind name, for example "transfer-" +
                        // "UPLOAD" gives "transfer-UPLOAD".
                        String name = TextUtil.join("transfer-", ((TransferKind) iterator.next()).name());
                        Tracer tracer = (Tracer) scheduler.configuration.tracer;
                        String traceName = "CancelWorkByName_".concat(name);
                        SerialExecutor executor = (SerialExecutor) scheduler.taskExecutor.serialExecutor;
                        OperationLauncher.launch(tracer, traceName, executor, new CancelByNameTask(name, scheduler, (byte) 13));
                    }
                }

                // The cache directory is deleted before the image caches are emptied.
                FileHelpers.deleteRecursively((File) app.cacheDirectory.getValue());
                AppImageLoader imageLoader = ImageLoaderProvider.get(app);
                MemoryStore memoryCache = imageLoader.memoryCache();
                if (memoryCache != null) {
                    memoryCache.clear();
                }

                DiskStore diskStore = (DiskStore) imageLoader.options.diskCacheLazy.getValue();
                if (diskStore != null) {
                    LruDiskCache cache = diskStore.lruCache;
                    // The cache lock is held for the whole clear. Entries are copied to an array
                    // first, so removal does not change the map while it is being iterated.
                    synchronized (cache.lock) {
                        cache.initialize();
                        CacheEntry[] entries = (CacheEntry[]) cache.entries.values().toArray(new CacheEntry[0]);

                        for (CacheEntry entry : entries) {
                            cache.removeEntry(entry);
                        }

                        // The trim failure flag is reset once the entries are gone.
                        cache.trimFailed = false;
                    }
                }
            }

            return UnitResult.INSTANCE;
        }
        }
    }
}
