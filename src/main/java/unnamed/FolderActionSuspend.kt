package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.autofill.AutofillManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import unnamed.ShareLinkComposables.shareLink

class FolderActionSuspend {

    /**
     * Hand every request to the handler in its own job. When more requests are already
     * waiting, the newest one is taken instead.
     */
    suspend fun <T> handleLatest(
        scope: CoroutineScope,
        requests: ReceiveChannel<T>,
        handler: RequestHandler,
        first: MutableState<Any?>,
        second: MutableState<Any?>,
    ) {
        for (request in requests) {
            // Takes at most one more waiting request per pass. Whenever another is queued, the
            // current one is dropped, and with several waiting, one is skipped each time.
            val latest = requests.tryReceive().getOrNull() ?: request
            // Launched without waiting, so handlers can run at the same time and finish out of
            // order.
            scope.launch { handler.handle(latest, first, second) }
        }
    }

    /**
     * Move the selected entry to a different folder, then report it.
     */
    suspend fun moveFileAction(accounts: AccountManager, file: FileEntry, destination: String?, message: (String) -> Unit, onDismiss: () -> Unit, onMoved: (Boolean) -> Unit) {
        // An exception here propagates, so no message or callback runs for a failed move.
        accounts.api.moveFile(file.id, destination)
        message("Moved ${file.name}")
        onDismiss()
        onMoved(false)
    }

    /**
     * Fetch the summary of the folder being checked and show it. A failure is reported as a
     * message.
     */
    suspend fun checkFolder(api: FilesApiClient, openDialog: FolderDialog, messageSink: (String) -> Unit, dialog: MutableState<FolderDialog?>) {
        try {
            // Must be a CheckingFolderDialog. Any other type throws ClassCastException, which the
            // ApiException catch does not handle.
            val entry = (openDialog as CheckingFolderDialog).folder
            val summary = api.getFolderSummary(entry.id)
            dialog.value = FolderSummaryDialog(entry, summary)
        } catch (e: ApiException) {
            messageSink(e.message ?: "Couldn't check the folder")
        }
    }

    /**
     * Rename the folder the dialog was opened for, close the dialog and reload the listing.
     */
    suspend fun renameFolderAction(api: FilesApiClient, dialog: FolderDialog, name: String, renaming: MutableState<String?>, accounts: AccountManager, listing: FolderListState) {
        api.renameFolder((dialog as RenameFolderDialog).folder.id, name)
        // Cleared only after the rename returns, so a failed rename leaves the state as it was.
        renaming.value = null
        reloadFolder(accounts, listing, false)
    }

    /**
     * Create an empty folder under the given parent, then reload the listing.
     */
    suspend fun createFolderAction(api: FilesApiClient, name: String, parent: String?, dialogOpen: MutableState<Boolean>, accounts: AccountManager, listing: FolderListState) {
        api.createFolder(name, parent)
        dialogOpen.value = false
        reloadFolder(accounts, listing, false)
    }

    /**
     * Save the name and the flag in one go, then say what happened. The error is surfaced
     * rather than logged, and the busy flag is cleared either way.
     */
    suspend fun updateProfileAction(accounts: AccountManager, message: (String) -> Unit, displayName: MutableState<String>, showNameOnShares: MutableState<Boolean>, error: MutableState<String?>, busy: MutableState<Boolean>) {
        try {
            accounts.updateProfile(displayName.value, showNameOnShares.value)
            message("Saved")
        } catch (e: ApiException) {
            error.value = e.message
        } finally {
            busy.value = false
        }
    }

    /**
     * Create a share, put it in front of the known shares and pass its link on.
     */
    suspend fun createShareAction(api: FilesApiClient, target: ShareTarget, context: Context, shares: MutableState<List<ShareLink>?>, error: MutableState<String?>, busy: MutableState<Boolean>) {
        try {
            val shared = api.createShare(target)
            // The new share goes first, and a null list counts as empty.
            shares.value = listOf(shared) + (shares.value ?: emptyList())
            // If getting the URL fails, the share is already in the list and the error is still
            // shown.
            shareLink(context, api.getShareUrl(shared), target.name)
        } catch (e: ApiException) {
            error.value = e.message
        } finally {
            busy.value = false
        }
    }

    /**
     * Attempt a sign-in and, on success, let autofill commit the entered credentials.
     */
    suspend fun signInAction(accounts: AccountManager, email: String, password: MutableState<String>, autofillManager: AutofillManager?, error: MutableState<String?>, busy: MutableState<Boolean>) {
        try {
            accounts.signIn(email, password.value)
            // Reached only when signIn did not throw. Without an autofill manager, nothing is
            // committed.
            autofillManager?.commit()
        } catch (e: ApiException) {
            error.value = e.message
        } finally {
            busy.value = false
        }
    }
}
