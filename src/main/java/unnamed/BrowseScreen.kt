/*
 * Builds the signed-in file browser from one remembered FileItem, whose states hold the folder
 * path, query, selection, open menus, dialog flags and preview. Buttons and callbacks only write
 * those states, and the screen recomposes from them. The open folder is the path's last entry, and
 * each change of its id brings a fresh FolderListState that is loaded at once. Typed queries wait
 * 300 ms, pass through a channel to the search handler, and keep only results still matching the
 * box. Dialogs, sheets and the preview appear while their flag or target is set, and closing them
 * clears it.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import party.magicalgirl.share.FairyshareApp

/**
 * The signed-in home: the open folder's list (or the search's results), the sort and add menu
 * (its Upload is the upload launcher), the uploads in progress, the selection menu, and the sheets
 * and dialogs these open.
 */
@Composable
fun BrowseScreen(app: FairyshareApp) {
    val account = app.container.accounts
    val api = account.api
    val model = remember { FileItem() }
    // An empty path means the root, so folder and folderId are null there: the title reads Files
    // and Back is hidden.
    val folder = model.path.value.lastOrNull()
    val folderId = folder?.id
    // Keyed on folderId, so entering or leaving a folder yields a new listing state, and the
    // effect keyed on it loads that folder.
    val listing = remember(folderId) { FolderListState(folderId) }
    val scope = rememberCoroutineScope()
    val message = MessageLocals.localMessenger.current
    val navigate = AppLocals.NAVIGATOR.current
    val query by model.query
    val selection by model.selection
    // Uploads go to the open folder, or to the empty string at the root.
    val upload = ShareUiUtils.rememberUploadLauncher(folderId ?: "", currentComposer, 0)

    // The first load of each listing state passes true; the later reloads after uploads, deletes,
    // moves and retries pass false.
    LaunchedEffect(listing) { reloadFolder(account, listing, true) }
    val uploads by app.uploadSync.uploads.collectAsState()
    // Reruns each time the upload count changes and rereads the folder while the count is above
    // zero; a drop to zero reloads nothing.
    LaunchedEffect(uploads) { if (uploads > 0) reloadFolder(account, listing, false) }
    // The typed queries go to FolderActionSuspend.handleLatest, which hands the newest to the search.
    val searches = remember { Channel<String>(Channel.UNLIMITED) }
    LaunchedEffect(searches) {
        val search = RequestHandler { request, results, error ->
            try {
                val found = api.searchFiles(request as String)
                // The query may change while the call is out, so a reply is kept only if its
                // request equals the current trimmed query. For example, a reply for "cat" is
                // dropped once the box reads "cats".
                if (request == model.query.value.trim()) results.value = found
            } catch (e: ApiException) {
                // A failure leaves the results as they are and shows the server's message, or
                // "Search failed." when there is none.
                error.value = e.message ?: "Search failed."
            }
        }
        FolderActionSuspend().handleLatest(this, searches, search, model.results.uncheckedCast(), model.searchError.uncheckedCast())
    }
    // Each keystroke restarts this effect and cancels the pending delay. Only a query left
    // unchanged for 300 ms is sent, while old results and errors are cleared at once.
    LaunchedEffect(query) {
        model.results.value = null
        model.searchError.value = null
        // A blank query ends here, with results and error both null and nothing sent.
        if (query.isBlank()) return@LaunchedEffect
        delay(300)
        searches.send(query.trim())
    }

    // Launched in the screen's scope, so a reload started from a dialog keeps running after that
    // dialog closes.
    val reload: () -> Unit = { scope.launch { reloadFolder(account, listing, false) } }
    // A null entry returns to the root by emptying the path, and any other is pushed onto it. The
    // selection is cleared either way, since its ids belong to the folder being left.
    val openFolder: (Any?) -> Unit = { opened ->
        opened as FolderEntry?
        model.path.value = if (opened == null) emptyList() else model.path.value + opened
        model.selection.value = emptySet()
    }
    // The preview opens at once with null text, and the text is filled in when loading ends. An
    // API failure or a locked key becomes a message and leaves the text null.
    val openFile: (Any?) -> Unit = { file ->
        file as FileEntry
        model.preview.value = file
        model.previewTitle.value = file.name
        model.previewText.value = null
        scope.launch {
            try {
                model.previewText.value = previewText(app, file)
            } catch (e: ApiException) {
                message(e.message ?: "Couldn't open ${file.name}")
            } catch (e: MasterKeyUnavailableException) {
                message(e.message!!)
            }
        }
    }
    // While inside a folder, system back pops one level; at the root this handler is disabled.
    BackHandler(folder != null) { model.path.value = model.path.value.dropLast(1) }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(start = 4.dp, end = 4.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (folder != null) TextButton({ model.path.value = model.path.value.dropLast(1) }) { Text("\u2039 Back") }
            Text(folder?.name ?: "Files", Modifier.weight(1f).padding(start = 12.dp), style = MaterialTheme.typography.titleLarge)
            if (selection.isNotEmpty()) {
                Box {
                    TextButton({ model.selectMenuOpen.value = true }) { Text("${selection.size} selected") }
                    DropdownMenu(model.selectMenuOpen.value, { model.selectMenuOpen.value = false }) {
                        val close = { model.selectMenuOpen.value = false }
                        // Select all takes the id of every file in the current listing; folders
                        // are not included.
                        menuContent(FileListComposable(
                            { close(); model.selection.value = listing.contents.value?.files.orEmpty().map { it.id }.toSet() },
                            {
                                close()
                                // Only files of the shown listing whose ids are selected are
                                // downloaded. With two, the message reads "Downloading 2 files";
                                // with one, it names the file.
                                val files = listing.contents.value?.files.orEmpty().filter { it.id in selection }
                                files.forEach { app.container.transferManager.download(it, files.size > 1) }
                                model.selection.value = emptySet()
                                message(if (files.size == 1) "Downloading ${files[0].name}" else "Downloading ${files.size} files")
                            },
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
                    // Upload closes the menu before starting the launcher; the other entries work
                    // on the model's sort, order and new-folder states.
                    menuContent(FileListComposable({ model.menuOpen.value = false; upload() }, model, model.sort, model.ascending, model.newFolder, 0.toByte()))()
                }
            }
            TextButton({ navigate(Route.Settings) }) { Text("Settings") }
        }
        // The clear button appears only while the box holds text, and it empties the query, which
        // clears the search through the effect above.
        OutlinedTextField(
            query, { model.query.value = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("search"),
            placeholder = { Text("Search") }, singleLine = true,
            trailingIcon = if (query.isEmpty()) null else ({ TextButton({ model.query.value = "" }, content = FileSheets.cancel(ComposableSingletons.clear)) }),
        )
        ShareUiUtils.UploadsList(0, currentComposer)
        // Built anew on each recomposition with the current sort and query, then used as the
        // LazyColumn's content through an unchecked cast.
        val renderer = ListStateRenderer(
            SortConfig(model.sort.value, model.ascending.value), openFile, openFolder,
            model.results, model.searchError, model.query, model.folderTarget, model.fileTarget,
            listing.contents, listing.error, model.selection, reload, folderId, query.isNotBlank(), true,
        )
        @Suppress("UNCHECKED_CAST")
        LazyColumn(Modifier.fillMaxWidth().weight(1f).testTag("list"), content = renderer as LazyListScope.() -> Unit)
    }

    if (model.newFolder.value) {
        // Closes the add menu once when the dialog first shows, since the effect's key never
        // changes.
        LaunchedEffect(Unit) { model.menuOpen.value = false }
        FileSheets.textInputDialog("New folder", "", "Create", onDismiss = { model.newFolder.value = false }) { name ->
            FolderActionSuspend().createFolderAction(api, name, folderId, model.newFolder, account, listing)
        }
    }
    if (model.deleteSelection.value) {
        // The title counts the selected ids, so three ids give "Delete 3 files?".
        val ids = model.selection.value.toList()
        FileSheets.confirmDialog(
            if (ids.size == 1) "Delete 1 file?" else "Delete ${ids.size} files?", "They can't be brought back, and their share links stop working.", "Delete", "Deleting...",
            onDismiss = { model.deleteSelection.value = false },
        ) {
            // The message uses the count the server returns rather than the number of ids sent.
            val deleted = api.deleteFiles(ids)
            model.deleteSelection.value = false
            model.selection.value = emptySet()
            message(if (deleted == 1) "Deleted 1 file" else "Deleted $deleted files")
            reload()
        }
    }
    if (model.moveSelection.value) {
        val ids = model.selection.value.toList()
        FileSheets.folderPicker(api, if (ids.size == 1) "Move 1 file" else "Move ${ids.size} files", folderId, onDismiss = { model.moveSelection.value = false }) { to ->
            ids.forEach { api.moveFile(it, to) }
            model.moveSelection.value = false
            model.selection.value = emptySet()
            message(if (ids.size == 1) "Moved 1 file" else "Moved ${ids.size} files")
            reload()
        }
    }
    // Composed on every pass: a target that is not a FolderEntry reaches the sheet as null.
    FolderSheet(account, model.folderTarget.value as? FolderEntry, listing, { model.folderTarget.value = null }, reload)
    (model.fileTarget.value as? FileEntry)?.let { file ->
        FileActionMenus.showFileMenu(account, file, { model.fileTarget.value = null }, { _: Any? -> reload() }, currentComposer, 0)
    }
    model.preview.value?.let { file ->
        val context = LocalContext.current
        val close = { model.preview.value = null }
        Dialog(onDismissRequest = close) {
            Surface(shape = RoundedCornerShape(16.dp), color = Palette.color(Palette.surface)) {
                Column {
                    // One action closes the preview and opens the file's action menu. The other
                    // hands the file's view address to another app.
                    menuContent(FileListComposable(
                        model.previewText.value, file, { close(); model.fileTarget.value = file }, model.previewTitle,
                        { _: Any? -> openExternally(context, api.getFileViewUrl(file.id), file.mimeType, message) },
                    ))()
                }
            }
        }
    }
}

/**
 * What a file's preview shows: its kind ("Image", "Audio", "Video", "Pdf"), or for text its
 * contents (decrypted here first when the file is an encrypted copy); null when there is nothing
 * to show.
 */
private suspend fun previewText(app: FairyshareApp, file: FileEntry): String? {
    // Unknown types give null, and kinds other than text give only the kind's name, so nothing is
    // downloaded for them.
    val kind = FileTypes.classifyMimeType(file.mimeType, file.name) ?: return null
    if (kind != FileKind.Text) return kind.name
    val api = app.container.api
    val bytes = if (file.encrypted) {
        // The id comes from the signed-in state; any other state makes this cast throw
        // ClassCastException.
        val account = (app.container.accounts.authStateFlow.value as SignedIn).profile.id
        // fileKey throws while encryption is locked. Otherwise the file is decrypted into a
        // temporary file under the cache directory, read whole, and deleted even when reading
        // fails.
        val plain = FileTypes.decryptToTempFile(api, file, app.encryption.fileKey(account), app.cacheDir) {}
        try { plain.readBytes() } finally { plain.delete() }
    } else {
        val out = ByteArrayOutputStream()
        // A plain file is downloaded from offset 0 into memory.
        api.downloadFile(file.id, 0L, { out }) {}
        out.toByteArray()
    }
    return FileTypes.decodeText(bytes)
}

private fun openExternally(context: Context, url: String, mimeType: String, message: (String) -> Unit) {
    try {
        // FLAG_ACTIVITY_NEW_TASK lets the view start from a Context that is not an Activity. When
        // no installed app handles the type, the user is told so.
        context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), mimeType).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        message("No app here can open this file.")
    }
}

/**
 * The menu's content objects are used directly as a column's content through an unchecked cast.
 */
@Suppress("UNCHECKED_CAST")
private fun menuContent(content: FileListComposable): @Composable ColumnScope.() -> Unit =
    content as @Composable ColumnScope.() -> Unit
