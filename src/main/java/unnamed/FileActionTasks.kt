package unnamed

import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import party.magicalgirl.share.FairyshareApp

/** The file sheet's "Download" (kind 2): queues the download, says so and closes the sheet. */
class AppFileAction(
    @JvmField val app: FairyshareApp, @JvmField val file: FileEntry, @JvmField val messenger: Function1<Any?, Any?>,
    @JvmField val onDismiss: Function0<Any?>, @JvmField val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        FileTransferTask(app, file, messenger, 1.toByte()).invoke()
        onDismiss()
    }
}

/**
 * The file sheet's "Encrypt": queues the encrypted copy that replaces the file. While the
 * key is locked, the encrypt handler has it unlocked first.
 */
class EncryptFileTask(
    @JvmField val onDismiss: Function0<Any?>, @JvmField val encryptHandler: Function1<Any?, Any?>, @JvmField val app: FairyshareApp,
    @JvmField val file: FileEntry, @JvmField val messenger: Function1<Any?, Any?>, @JvmField val status: State<*>, completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val encrypt = FileTransferTask(app, file, messenger, 0.toByte())
        onDismiss()
        if (status.value is EncryptionUnlocked) encrypt.invoke() else encryptHandler(encrypt)
    }
}

/** The file sheet's "Move to…": FolderActionSuspend.moveFileAction, which says so, closes the picker and reloads the list. */
class MoveFileTask(
    @JvmField val account: AccountManager, @JvmField val file: FileEntry, @JvmField val messenger: Function1<Any?, Any?>,
    @JvmField val onDismiss: Function0<Any?>, @JvmField val onDone: Function1<Any?, Any?>, completion: Continuation<*>?,
) : suspend (String?) -> Unit {
    override suspend fun invoke(folderId: String?) =
        FolderActionSuspend().moveFileAction(account, file, folderId, { messenger(it) }, { onDismiss() }, { onDone(file) })
}
