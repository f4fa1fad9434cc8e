package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** An upload finished ("Uploaded", or "Encrypted" when it replaced a file). */
data class UploadCompleted(val transfer: Transfer) : TransferSource {
    override fun getTask(): Transfer = transfer
}

/** A download started running: its notification shows until "Saved to Downloads" replaces it. */
data class TransferInProgress(val transfer: Transfer) : TransferSource {
    override fun getTask(): Transfer = transfer
}

/** After each finished upload (`app.uploadSync`): [uploads] counts them, so the folder on screen reloads. */
class UploadSync {
    private val count = MutableStateFlow(0)
    val uploads: StateFlow<Int> = count

    suspend fun sync() = count.update { it + 1 }
}
