package unnamed

import androidx.compose.runtime.mutableStateOf

/** The browse screen's open folder (null id = the root) and its listing, or why it failed to load. */
class FolderListState {
    val folderId = mutableStateOf<String?>(null)
    val folderName = mutableStateOf<String?>(null)
    val contents = mutableStateOf<FolderContents?>(null)
    val error = mutableStateOf<String?>(null)

    /** Shows another folder (null = the root); its listing loads on the next reloadFolder. */
    fun open(id: String?, name: String?) {
        folderId.value = id
        folderName.value = name
        contents.value = null
        error.value = null
    }
}

/**
 * Loads the open folder's listing. With [clear] the old listing goes first (the list shows its
 * loading item); otherwise it stays until the new one arrives. A failure keeps the listing and
 * sets the server's message.
 */
suspend fun reloadFolder(account: AccountManager, listing: FolderListState, clear: Boolean) {
    val id = listing.folderId.value
    if (clear) listing.contents.value = null
    listing.error.value = null
    try {
        val contents = account.api.getFolderContents(id)
        if (listing.folderId.value == id) listing.contents.value = contents
    } catch (e: ApiException) {
        if (listing.folderId.value == id) listing.error.value = e.message ?: "Couldn't load this folder."
    }
}
