package unnamed

import android.content.Context
import android.util.AtomicFile
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The transfer queue (`transferManager.store`), kept in files/transfers.json so that it outlives the process.
 * `transfers` is the list as screens and workers read it; `progress` holds the bytes moved so far per transfer id.
 */
class TransferStore(context: Context) {
    private val file = AtomicFile(File(context.filesDir, "transfers.json"))
    private val serializer = ListSerializer(Transfer.Companion.serializer())
    private val items = MutableStateFlow(read())

    @JvmField
    val transfers = StateHolder(items)

    @JvmField
    val progress = MutableStateFlow<Map<String, Long>>(emptyMap())

    fun find(id: String): Transfer? = items.value.firstOrNull { it.transferId == id }

    fun add(transfer: Transfer) = change { it + transfer }

    /** Applies edit to the transfer with this id; an edit that gives null takes it out of the queue. */
    fun update(edit: (Transfer) -> Transfer?, id: String) = change { list -> list.mapNotNull { if (it.transferId == id) edit(it) else it } }

    fun updateAll(edit: (Transfer) -> Transfer?) = change { it.mapNotNull(edit) }

    @Synchronized
    private fun change(edit: (List<Transfer>) -> List<Transfer>) {
        val next = edit(items.value)
        items.value = next
        val out = file.startWrite()
        try {
            out.write(Json.encodeToString(serializer, next).toByteArray())
            file.finishWrite(out)
        } catch (e: Exception) {
            file.failWrite(out)
        }
    }

    private fun read(): List<Transfer> = try {
        Json.decodeFromString(serializer, String(file.readFully()))
    } catch (e: Exception) {
        emptyList()
    }
}

/** A change to one queued transfer: 10 sets it waiting again (its last error stays shown until it runs), 11 takes it out. */
class TransferEdit(val kind: Byte) : (Transfer) -> Transfer? {
    override fun invoke(transfer: Transfer): Transfer? =
        if (kind.toInt() == 10) transfer.edited(status = TransferStatus.Pending) else null
}

/** A copy of the transfer with the given fields changed (mask 32768 keeps sourceReady). */
fun Transfer.edited(
    status: TransferStatus = this.status,
    error: String? = this.error,
    sourceUri: String? = this.sourceUri,
    localCopy: Boolean = this.localCopy,
    targetUri: String? = this.targetUri,
    uploadedFileId: String? = this.uploadedFileId,
    attempts: Int = this.attempts,
    firstAttemptAt: Long? = this.firstAttemptAt,
): Transfer = Transfer.copy(
    this, mimeType, sourceUri, localCopy, targetUri, decryptedUri, uploadedFileId, status, error, attempts, firstAttemptAt, 32768,
)
