package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The dialog open over a folder listing. */
sealed interface FolderDialog

/** The folder's summary is being fetched. */
data class CheckingFolderDialog(val folder: FolderEntry) : FolderDialog

data class RenameFolderDialog(val folder: FolderEntry) : FolderDialog

data class FolderSummaryDialog(val folder: FolderEntry, val summary: FolderSummary) : FolderDialog

/** One folder's listing as its screen shows it (folderId null for the root): the contents once loaded, the last load's error. */
class FolderListState(val folderId: String?) {
    val contents: MutableState<FolderContents?> = mutableStateOf(null)
    val error: MutableState<String?> = mutableStateOf(null)
}

/** Loads the listing again; with clear, the shown contents go first, so that loading shows. */
suspend fun reloadFolder(accounts: AccountManager, listing: FolderListState, clear: Boolean) {
    if (clear) listing.contents.value = null
    try {
        listing.contents.value = accounts.api.getFolderContents(listing.folderId)
        listing.error.value = null
    } catch (e: ApiException) {
        listing.error.value = e.message
    }
}

/** Handles one request that FolderActionSuspend.handleLatest takes from its channel. */
fun interface RequestHandler {
    suspend fun handle(request: Any?, first: MutableState<Any?>, second: MutableState<Any?>)
}
