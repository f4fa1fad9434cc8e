/*
 * Runs the transfer manager's processing for one transfer kind as a WorkManager job, shown as a
 * data-sync foreground service. doWork exits early when nothing is queued for the kind. Otherwise
 * it posts the notification, starts a collector that rebuilds it whenever the store's transfer
 * list or progress map changes, awaits process, then cancels the collector. The notification shows
 * the first running transfer of this kind, its progress and the number of pending ones.
 */
package party.magicalgirl.share.transfers

import android.content.Context
import android.content.pm.ServiceInfo
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import party.magicalgirl.share.FairyshareApp
import unnamed.Transfer
import unnamed.TransferKind
import unnamed.TransferStatus

class TransferWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {
    val app = applicationContext as FairyshareApp
    /**
     * A missing "kind" input means Upload, and a name that matches no constant makes valueOf
     * throw.
     */
    val kind = TransferKind.valueOf(parameters.inputData.getString("kind") ?: TransferKind.Upload.name)

    override suspend fun doWork(): Result {
        val manager = app.container.transferManager
        if (manager.nextTransfer(kind) == null) return Result.success()
        showForeground()
        return coroutineScope {
            // While the transfers run, the notification follows the store's transfers and progress, a second after a change at most.
            val store = manager.store
            val updates = launch {
                combine(store.transfers, store.progress) { _, _ -> }.conflate().collect { delay(1000); showForeground() }
            }
            manager.process(kind)
            // coroutineScope waits for its children, so the collector must be cancelled before the
            // worker can return.
            updates.cancel()
            Result.success()
        }
    }

    private suspend fun showForeground() {
        try {
            setForeground(getForegroundInfo())
        } catch (e: IllegalStateException) {
            // The transfers still run if the foreground service can't be started.
            Log.w("TransferWorker", "Running without a foreground service", e)
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val transfer = runningTransfer()
        val strings = app.strings.value
        val count = pendingCount()
        val progress = transfer?.let { app.container.transferManager.store.progress.value[it.transferId] ?: 0L } ?: 0L
        // Distinct ids keep the upload and download notifications apart.
        val id = if (kind == TransferKind.Upload) 1001 else 1002
        return ForegroundInfo(
            id,
            strings.notification(kind, transfer, progress, count),
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        )
    }

    fun runningTransfer(): Transfer? =
        app.container.transferManager.store.transfers.value.firstOrNull {
            it.kind == kind && it.status == TransferStatus.Running
        }

    fun pendingCount(): Int =
        app.container.transferManager.store.transfers.value.count {
            it.kind == kind && it.status == TransferStatus.Pending
        }
}
