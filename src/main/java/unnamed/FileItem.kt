package unnamed

import androidx.compose.runtime.mutableStateOf

/**
 * The browse screen's own state: the open folder, the order of the files, its menus, the search, the item picked
 * for its action sheet, the multi-selection, the new-folder dialog and the open file.
 */
class FileItem {
    /** The folders opened from the root down to the open one (empty: the root). */
    val path = mutableStateOf<List<FolderEntry>>(emptyList())
    val sort = mutableStateOf(SortOption.Name)
    val ascending = mutableStateOf(true)
    val menuOpen = mutableStateOf(false)
    val selectMenuOpen = mutableStateOf(false)
    val newFolder = mutableStateOf(false)
    val query = mutableStateOf("")
    val results = mutableStateOf<SearchResponse?>(null)
    val searchError = mutableStateOf<String?>(null)
    val folderTarget = mutableStateOf<Any?>(null)
    val fileTarget = mutableStateOf<Any?>(null)
    val selection = mutableStateOf<Set<String>>(emptySet())
    val moveSelection = mutableStateOf(false)
    val deleteSelection = mutableStateOf(false)
    val preview = mutableStateOf<FileEntry?>(null)
    val previewTitle = mutableStateOf("")
    val previewText = mutableStateOf<String?>(null)
}
