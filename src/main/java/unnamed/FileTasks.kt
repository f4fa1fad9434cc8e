package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The file sheet's "Delete": deletes the file, says so, closes the dialog and reloads the list. */
class DeleteFileTask(
    @JvmField val account: AccountManager, @JvmField val file: FileEntry, @JvmField val messenger: Function1<Any?, Any?>,
    @JvmField val onDismiss: Function0<Any?>, @JvmField val onDone: Function1<Any?, Any?>, completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            account.api.deleteFile(file.id)
            messenger("Deleted ${file.name}")
            onDismiss()
            onDone(file)
        } catch (e: ApiException) {
            messenger(e.message ?: "Couldn't delete ${file.name}")
        }
    }
}

/** The file sheet's "Rename" (kind 5): renames the file on the server, closes the dialog and reloads the list. */
class FileDialogTask(
    @JvmField val account: AccountManager, @JvmField val file: FileEntry, @JvmField val onDismiss: Function0<Any?>,
    @JvmField val onDone: Function1<Any?, Any?>, completion: Continuation<*>?, @JvmField val kind: Byte,
) : suspend (String) -> Unit {
    override suspend fun invoke(name: String) {
        val renamed = account.api.renameFile(file.id, name)
        onDismiss()
        onDone(renamed)
    }
}

/** The file sheet's fire-and-forget account work (kind 0): the session is checked again. */
class AccountTask(@JvmField val account: AccountManager, completion: Continuation<*>?, @JvmField val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        account.refreshSession()
    }
}

/** Whether a listed file is an encrypted copy (which can't be shared). */
object FileEntryChecks {
    @JvmStatic
    fun isEncrypted(file: FileEntry): Boolean = file.encrypted
}

/**
 * What the share screens open: [sharing] is an item to share at once (an open link reused or a
 * new one, then the system share sheet), [managing] an item whose links to list. Null when closed.
 */
class ShareController {
    val sharing = mutableStateOf<ShareTarget?>(null)
    val managing = mutableStateOf<ShareTarget?>(null)
}

/** The file sheet's "Share" (kind 0) and "Manage links" (kind 1): hand the file to the share screens and close the sheet. */
class ShareOptionAction(
    @JvmField val controller: ShareController, @JvmField val target: ShareTarget,
    @JvmField val onDismiss: Function0<Any?>, @JvmField val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        if (kind.toInt() == 0) controller.sharing.value = target else controller.managing.value = target
        onDismiss()
    }
}
