/*
 * Shows a folder's action sheet and the dialogs it opens. Each sheet option records what to open
 * in remembered state and then closes the sheet. Rename, check and the summary share one dialog
 * state, while move and delete each have their own, so they are opened and closed independently.
 * Rename and check go through the remembered FolderActionSuspend. Move and delete call the api
 * directly, then clear their state, post a message and call onDone.
 */
package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * A folder's action sheet and the dialogs it opens: share, manage links, rename, move,
 * check (its summary) and delete with everything in it, through FolderActionSuspend where it has
 * the action. [onDone] reloads the list.
 */
@Composable
fun FolderSheet(account: AccountManager, target: FolderEntry?, listing: FolderListState, onClose: () -> Unit, onDone: () -> Unit) {
    val api = account.api
    // Remembered so the same action object survives recompositions.
    val actions = remember { FolderActionSuspend() }
    val message = MessageLocals.localMessenger.current
    val shares = ShareLocals.localShareController.current
    // Holds at most one of rename, checking or summary at a time.
    val dialog = remember { mutableStateOf<FolderDialog?>(null) }
    val renaming = remember { mutableStateOf<String?>(null) }
    val moving = remember { mutableStateOf<FolderEntry?>(null) }
    val deleting = remember { mutableStateOf<FolderEntry?>(null) }
    // The sheet shows only for a non-null target. Every option sets its state and then calls
    // onClose, since actionSheet leaves closing to its options.
    if (target != null) {
        val share = ShareTarget(ShareTargetType.Folder, target.id, target.name)
        FileSheets.actionSheet(target.name, "Folder", listOf(
            SheetOption("Share", false) { shares.sharing.value = share; onClose() },
            SheetOption("Manage links", false) { shares.managing.value = share; onClose() },
            SheetOption("Rename", false) { dialog.value = RenameFolderDialog(target); renaming.value = target.name; onClose() },
            SheetOption("Move to\u2026", false) { moving.value = target; onClose() },
            SheetOption("Check", false) { dialog.value = CheckingFolderDialog(target); onClose() },
            SheetOption("Delete", true) { deleting.value = target; onClose() },
        ), onClose)
    }
    // Clears only the shared dialog state; the renaming, moving and deleting states are left
    // alone.
    val close = { dialog.value = null }
    // The rename dialog also needs renaming to be set. CheckingFolderDialog draws nothing itself:
    // it runs checkFolder once per open value and passes it the dialog state.
    when (val open = dialog.value) {
        is RenameFolderDialog -> if (renaming.value != null) {
            FileSheets.textInputDialog("Rename folder", open.folder.name, "Rename", onDismiss = close) { name ->
                actions.renameFolderAction(api, open, name, renaming, account, listing)
            }
        }
        is CheckingFolderDialog -> LaunchedEffect(open) { actions.checkFolder(api, open, message, dialog) }
        is FolderSummaryDialog -> AlertDialog(
            onDismissRequest = close,
            confirmButton = { TextButton(close) { Text("OK") } },
            title = { Text(open.folder.name) },
            text = { Text(summaryText(open.summary)) },
        )
        null -> {}
    }
    // The current parent is passed as folderId and the folder's own id as excludeId, so neither
    // can be picked.
    moving.value?.let { folder ->
        FileSheets.folderPicker(api, "Move ${folder.name}", folder.parentId, folder.id, { moving.value = null }) { to ->
            api.moveFolder(folder.id, to)
            // Reached only if moveFolder returns. A thrown ApiException becomes the picker's
            // error, and the picker stays open.
            moving.value = null
            message("Moved ${folder.name}")
            onDone()
        }
    }
    deleting.value?.let { folder ->
        FileSheets.confirmDialog(
            "Delete folder?", "Delete ${folder.name} and everything in it? It can't be undone, and its share links stop working.",
            "Delete", "Deleting...", onDismiss = { deleting.value = null },
        ) {
            api.deleteFolder(folder.id, true)
            // Clearing deleting closes the confirm dialog before the message and the reload. On
            // failure the dialog stays open showing the error.
            deleting.value = null
            message("Deleted ${folder.name}")
            onDone()
        }
    }
}

private fun summaryText(summary: FolderSummary): String {
    // Pluralises by adding "s": 1 gives "1 folder", while 0 gives "0 folders" and 3 gives "3
    // files".
    fun count(n: Int, one: String) = if (n == 1) "1 $one" else "$n ${one}s"
    // For example, 2 folders, 1 file and a size S give "2 folders, 1 file, " followed by S
    // formatted.
    return count(summary.folderCount, "folder") + ", " + count(summary.fileCount, "file") + ", " + ByteUtils.formatBytes(summary.totalSize)
}
