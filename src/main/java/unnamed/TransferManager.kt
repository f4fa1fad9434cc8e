package unnamed

import android.content.Context
import android.net.Uri
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import party.magicalgirl.share.transfers.TransferWorker

/**
 * The app's uploads and downloads (`app.container.transferManager`): the persisted queue, and the engine that
 * TransferWorker runs for one kind at a time, as unique work "transfer-<Kind>".
 *
 * Screens call [enqueue], [download], [cancel] (also Dismiss) and [retry], and read `store.transfers` and
 * `store.progress`. A finished transfer leaves the queue and is announced on [events]; a failed one stays, Failed,
 * with its error. An encrypted one fails with "Unlock encryption to continue." while encryption is locked.
 */
class TransferManager(
    @JvmField val context: Context,
    private val api: FilesApiClient,
    private val accounts: AccountManager,
    private val encryption: AppEncryption,
) {
    @JvmField
    val store = TransferStore(context)

    /** Cleans up after cancelled transfers (TransferJob) beyond any screen's life. */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** UploadCompleted, DownloadedState and TransferInProgress, for NotificationTask kind 0. */
    val events = MutableSharedFlow<TransferSource>(extraBufferCapacity = 16)

    /** ComponentHolder kind 6: MediaStore entries, upload sources, scratch folders. */
    private val storage = ComponentHolder(context, 6.toByte())
    private val running = ConcurrentHashMap<String, Job>()

    /** Queues the transfer and starts its kind's work. */
    fun enqueue(transfer: Transfer) {
        store.add(transfer)
        schedule(transfer.kind)
    }

    /** Saves the file under Downloads; batched downloads share one notification. */
    @JvmOverloads
    fun download(file: FileEntry, batched: Boolean = false) = enqueue(
        Transfer(
            TransferKind.Download, file.name, file.mimeType.ifEmpty { "application/octet-stream" }, file.size, null, null,
            file.encrypted, file.id, null, batched, null, null, 0x200E0,
        ),
    )

    /** Cancel, or Dismiss a failed one: it leaves the queue, a run of it stops, and what it left behind goes. */
    fun cancel(transfer: Transfer) {
        store.update(TransferEdit(11), transfer.transferId)
        store.progress.update { it - transfer.transferId }
        running.remove(transfer.transferId)?.cancel()
        scope.launch(block = TransferJob(this, transfer, null, 6))
    }

    fun retry(transfer: Transfer) {
        store.update(TransferEdit(10), transfer.transferId)
        schedule(transfer.kind)
    }

    /** Runs the kind's queue in the background; work already queued keeps its place and runs this after. */
    fun schedule(kind: TransferKind) {
        val work = OneTimeWorkRequestBuilder<TransferWorker>().setInputData(workDataOf("kind" to kind.name)).build()
        WorkManager.getInstance(context).enqueueUniqueWork("transfer-" + kind.name, ExistingWorkPolicy.APPEND_OR_REPLACE, work)
    }

    /** The transfer of this kind to run now, marked Running: one left running by a stopped run, else the first waiting. */
    @Synchronized
    fun nextTransfer(kind: TransferKind): Transfer? {
        val list = store.transfers.value
        list.firstOrNull { it.kind == kind && it.status == TransferStatus.Running }?.let { return it }
        val next = list.firstOrNull { it.kind == kind && it.status == TransferStatus.Pending } ?: return null
        return edit(next) {
            it.edited(TransferStatus.Running, null, attempts = it.attempts + 1, firstAttemptAt = it.firstAttemptAt ?: System.currentTimeMillis())
        }
    }

    /** Runs this kind's transfers one after another until none waits. */
    suspend fun process(kind: TransferKind) {
        while (true) {
            val transfer = nextTransfer(kind) ?: return
            coroutineScope {
                val job = launch { run(transfer) }
                running[transfer.transferId] = job
                job.join()
                running.remove(transfer.transferId)
            }
        }
    }

    private suspend fun run(transfer: Transfer) {
        try {
            if (transfer.kind == TransferKind.Upload) upload(transfer) else save(transfer)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = when (e) {
                is ApiException, is ReportableIOException -> e.message
                is IOException -> "Couldn't reach the server. Check your connection and try again."
                else -> e.message
            }
            store.update({ it.edited(TransferStatus.Failed, message ?: "Failed") }, transfer.transferId)
        } finally {
            store.progress.update { it - transfer.transferId }
        }
    }

    /** Uploads a file, or replaces a stored file with it: that file's bytes are fetched first, then it is deleted once replaced. */
    private suspend fun upload(transfer: Transfer) {
        var t = transfer
        val key = if (t.encrypted) fileKey() else null
        val replaces = t.replacesFileId
        if (replaces != null && t.sourceUri == null) {
            val copy = File(storage.third as File, t.transferId).apply { parentFile!!.mkdirs() }
            api.downloadFile(replaces, 0L, { copy.outputStream() }, {})
            t = edit(t) { it.edited(sourceUri = copy.path, localCopy = true) }
        }
        if (t.uploadedFileId == null) {
            val source = t
            val size = t.size?.let { key?.encryptedSize(it) ?: it }
            val file = UploadFile(t.name, size, t.mimeType, { open(source) }, key?.let { k -> { out: OutputStream -> k.encrypt(out) } })
            val uploaded = api.uploadFile(file, t.folderId) { sent -> setProgress(source, sent) }
            t = edit(t) { it.edited(uploadedFileId = uploaded.id) }
        }
        if (replaces != null) {
            // Gone already when an earlier run was stopped after deleting it.
            try {
                api.deleteFile(replaces)
            } catch (e: ApiException) {
                if (e.errorCode != ApiErrorCode.NotFound) throw e
            }
        }
        storage.releaseEntry(t)
        finish(t, UploadCompleted(t))
    }

    private fun open(transfer: Transfer): InputStream =
        if (transfer.localCopy) {
            FileInputStream(transfer.sourceUri!!)
        } else {
            context.contentResolver.openInputStream(Uri.parse(transfer.sourceUri!!)) ?: throw IOException("No stream to read")
        }

    /**
     * Downloads into a pending MediaStore entry, resumed from the bytes it already holds, then published. An encrypted file
     * is fetched (and resumed) into files/encrypted-downloads first and decrypted into the entry.
     */
    private suspend fun save(transfer: Transfer) {
        var t = transfer
        val key = if (t.encrypted) fileKey() else null
        val target = t.targetUri ?: storage.createPendingDownload(t, t.mimeType).also { uri ->
            t = edit(t) { it.edited(targetUri = uri) }
        }
        events.emit(TransferInProgress(t))
        if (key == null) {
            val written = context.contentResolver.openFileDescriptor(Uri.parse(target), "r")?.use { it.statSize } ?: 0L
            fetch(t, written) { offset ->
                if (offset == 0L) storage.openOutputStream(target) else context.contentResolver.openOutputStream(Uri.parse(target), "wa")!!
            }
        } else {
            val cipher = File(storage.second as File, t.transferId).apply { parentFile!!.mkdirs() }
            val plain = File(cipher.path + ".plain")
            fetch(t, cipher.length()) { offset -> FileOutputStream(cipher, offset > 0L) }
            try {
                key.decryptFile(cipher, plain)
                plain.inputStream().use { input -> storage.openOutputStream(target).use { input.copyTo(it) } }
            } finally {
                plain.delete()
            }
            cipher.delete()
        }
        storage.finishPending(target)
        finish(t, DownloadedState(t))
    }

    /** Downloads the rest of the file from offset; nothing when all of it is already there. */
    private suspend fun fetch(t: Transfer, offset: Long, open: (Long) -> OutputStream) {
        if (t.size != null && offset >= t.size && offset > 0L) return
        api.downloadFile(t.fileId!!, offset, open) { received -> setProgress(t, received) }
    }

    /** TransferJob kind 6: what a cancelled transfer leaves, its upload source and its unpublished download. */
    fun discard(transfer: Transfer) {
        storage.releaseEntry(transfer)
        File(storage.second as File, transfer.transferId).delete()
        val target = transfer.targetUri
        if (transfer.kind == TransferKind.Download && target != null) {
            runCatching { context.contentResolver.delete(Uri.parse(target), null, null) }
        }
    }

    /** The signed-in account's file key; MasterKeyUnavailableException ("Unlock encryption to continue.") while locked. */
    private suspend fun fileKey(): FileKey =
        encryption.fileKey((accounts.authStateFlow.value as? SignedIn)?.profile?.id ?: throw MasterKeyUnavailableException())

    private suspend fun finish(transfer: Transfer, event: TransferSource) {
        store.update(TransferEdit(11), transfer.transferId)
        events.emit(event)
    }

    private fun setProgress(transfer: Transfer, bytes: Long) = store.progress.update { it + (transfer.transferId to bytes) }

    private fun edit(transfer: Transfer, change: (Transfer) -> Transfer): Transfer {
        store.update(change, transfer.transferId)
        return store.find(transfer.transferId) ?: change(transfer)
    }
}

/** Work for one transfer launched on the manager's scope; kind 6 discards a cancelled one. */
class TransferJob(val manager: TransferManager, val transfer: Transfer, completion: kotlin.coroutines.Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.discard(transfer)
}
