package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import party.magicalgirl.share.FairyshareApp

/**
 * The signed-in home: the open folder's list (or the search's results), the sort and add menu,
 * the selection menu, and the sheets and dialogs these open.
 */
@Composable
fun BrowseScreen(app: FairyshareApp, onUpload: () -> Unit) {
    val account = app.container.accounts
    val api = account.api
    val model = remember { FileItem() }
    val folder by model.folder
    val folderId = folder?.id
    val listing = remember(folderId) { FolderListState(folderId) }
    val scope = rememberCoroutineScope()
    val message = MessageLocals.localMessenger.current
    val navigate = AppLocals.NAVIGATOR.current
    val query by model.query
    val selection by model.selection

    LaunchedEffect(listing) { reloadFolder(account, listing, true) }
    LaunchedEffect(query) {
        model.results.value = null
        model.searchError.value = null
        if (query.isBlank()) return@LaunchedEffect
        delay(300)
        try {
            model.results.value = api.searchFiles(query.trim())
        } catch (e: ApiException) {
            model.searchError.value = e.message ?: "Search failed."
        }
    }

    val reload: () -> Unit = { scope.launch { reloadFolder(account, listing, false) } }
    val openFolder: (Any?) -> Unit = { opened ->
        model.folder.value = opened as FolderEntry?
        model.selection.value = emptySet()
    }
    val openFile: (Any?) -> Unit = { file -> model.preview.value = file as FileEntry }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(folder?.name ?: "Files", Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            if (selection.isNotEmpty()) {
                Box {
                    TextButton({ model.selectMenuOpen.value = true }) { Text("${selection.size} selected") }
                    DropdownMenu(model.selectMenuOpen.value, { model.selectMenuOpen.value = false }) {
                        val close = { model.selectMenuOpen.value = false }
                        menuContent(FileListComposable(
                            { close(); model.selection.value = listing.contents.value?.files.orEmpty().map { it.id }.toSet() },
                            { close(); message("Downloads aren't available yet.") },
                            { close(); model.moveSelection.value = true },
                            { close(); model.deleteSelection.value = true },
                            { close(); model.selection.value = emptySet() },
                            2.toByte(),
                        ))()
                    }
                }
            }
            Box {
                TextButton({ model.menuOpen.value = true }, Modifier.testTag("menu")) { Text("\u2630") }
                DropdownMenu(model.menuOpen.value, { model.menuOpen.value = false }) {
                    menuContent(FileListComposable({ model.menuOpen.value = false; onUpload() }, model, model.sort, model.ascending, model.newFolder, 0.toByte()))()
                }
            }
            TextButton({ navigate(Route.Settings) }) { Text("Settings") }
        }
        OutlinedTextField(
            query, { model.query.value = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("search"),
            placeholder = { Text("Search") }, singleLine = true,
            trailingIcon = if (query.isEmpty()) null else ({ TextButton({ model.query.value = "" }, content = FileSheets.cancel(q50.clear)) }),
        )
        val renderer = ListStateRenderer(
            SortConfig(model.sort.value, model.ascending.value), openFile, openFolder,
            model.results, model.searchError, model.query, model.folderTarget, model.fileTarget,
            listing.contents, listing.error, model.selection, reload, folderId, query.isNotBlank(), true,
        )
        @Suppress("UNCHECKED_CAST")
        LazyColumn(Modifier.fillMaxWidth().weight(1f).testTag("list"), content = renderer as LazyListScope.() -> Unit)
    }

    if (model.newFolder.value) {
        FileSheets.textInputDialog("New folder", "", "Create", onDismiss = { model.newFolder.value = false }) { name ->
            try {
                api.createFolder(name, folderId)
                model.newFolder.value = false
                reloadFolder(account, listing, false)
            } catch (e: ApiException) {
                message(e.message ?: "Couldn't make the folder.")
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun menuContent(content: FileListComposable): @Composable ColumnScope.() -> Unit =
    content as @Composable ColumnScope.() -> Unit
