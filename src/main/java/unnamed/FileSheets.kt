/*
 * Holds the file screens' action sheet plus three dialogs: confirm, name entry and folder picker.
 * The dialogs share one pattern built on remembered busy and error states. Confirming sets busy,
 * clears the error and launches the work through attempt, which turns an ApiException into the
 * error text. While busy, the dismiss request is ignored and the buttons are disabled. Closing a
 * dialog on success is left to the work it runs.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import party.magicalgirl.share.FairyshareApp

/**
 * The file screens' sheet and dialogs. The work behind a confirm runs while the dialog shows its
 * busy label, in the app's scope, so closing the dialog from that work doesn't cancel the rest of it.
 */
object FileSheets {
    /** A title, a muted subtitle and one row per option (destructive ones in red). */
    @Composable
    @JvmStatic
    fun actionSheet(title: String, subtitle: String, options: List<SheetOption>, onDismiss: () -> Unit) {
        // Back or an outside tap calls onDismiss. Tapping an option does not close the sheet, so
        // each option's onClick must do that itself.
        Dialog(onDismissRequest = onDismiss) {
            Surface(shape = RoundedCornerShape(16.dp), color = Palette.color(Palette.surface)) {
                Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                    Text(title, Modifier.padding(horizontal = 24.dp), style = MaterialTheme.typography.titleMedium)
                    Text(subtitle, Modifier.padding(horizontal = 24.dp, vertical = 4.dp), color = Palette.color(Palette.muted))
                    // One row per option, in list order. An empty list shows only the title and
                    // subtitle.
                    for (option in options) {
                        Text(
                            option.label,
                            Modifier.fillMaxWidth().clickable(onClick = option.onClick).padding(horizontal = 24.dp, vertical = 14.dp),
                            color = Palette.color(if (option.destructive) Palette.negative else Palette.onSurface),
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows a message with cancel and confirm buttons; destructive defaults to true. While
     * onConfirm runs, the confirm button shows busyLabel and both buttons are disabled. A failure
     * leaves the dialog open with the server's message in red under the text.
     */
    @Composable
    @JvmStatic
    fun confirmDialog(
        title: String, message: String, confirm: String, busyLabel: String, destructive: Boolean = true,
        onDismiss: () -> Unit, onConfirm: suspend () -> Unit,
    ) {
        // remember keeps these across recompositions; they start over when the dialog leaves
        // composition.
        var busy by remember { mutableStateOf(false) }
        var error by remember { mutableStateOf<String?>(null) }
        // Read during composition because LocalContext is a composition local and can't be read
        // inside the click lambda.
        val scope = workScope()
        AlertDialog(
            onDismissRequest = { if (!busy) onDismiss() },
            confirmButton = {
                Pack.button(if (busy) busyLabel else confirm, destructive = destructive, enabled = !busy) {
                    busy = true
                    error = null
                    // attempt returns null on success, which clears any earlier error, or the
                    // message on failure. busy is reset after either outcome.
                    scope.launch { error = attempt { onConfirm() }; busy = false }
                }
            },
            dismissButton = { TextButton(onDismiss, enabled = !busy, content = cancel(ComposableSingletons.confirmCancel)) },
            title = { Text(title) },
            text = {
                Column {
                    Text(message)
                    // Only present after a failed confirm.
                    error?.let { Text(it, color = Palette.color(Palette.negative)) }
                }
            },
        )
    }

    /** Asks for a name; [minLength] is the shortest trimmed text that may be sent. */
    @Composable
    @JvmStatic
    fun textInputDialog(
        title: String, initial: String, confirm: String, minLength: Int = 1,
        onDismiss: () -> Unit, onSubmit: suspend (String) -> Unit,
    ) {
        // The field starts at initial, for example the item's current name.
        var text by remember { mutableStateOf(initial) }
        var busy by remember { mutableStateOf(false) }
        var error by remember { mutableStateOf<String?>(null) }
        val scope = workScope()
        AlertDialog(
            onDismissRequest = { if (!busy) onDismiss() },
            confirmButton = {
                Pack.button(confirm, enabled = !busy && text.trim().length >= minLength) {
                    busy = true
                    error = null
                    // The trimmed text is what gets submitted, matching the length check above.
                    scope.launch { error = attempt { onSubmit(text.trim()) }; busy = false }
                }
            },
            dismissButton = { TextButton(onDismiss, enabled = !busy, content = cancel(ComposableSingletons.textInputCancel)) },
            title = { Text(title) },
            text = {
                OutlinedTextField(
                    text, { text = it }, Modifier.testTag("name"), singleLine = true, isError = error != null,
                    supportingText = error?.let { { Text(it) } },
                )
            },
        )
    }

    /**
     * Lists the account's folders, the root first, to move something to; [folderId] (where it is
     * now) and [excludeId] (a folder being moved) can't be picked. [onPick] gets the chosen
     * folder's id, null for the root.
     */
    @Composable
    @JvmStatic
    fun folderPicker(
        api: FilesApiClient, title: String, folderId: String?, excludeId: String? = null,
        onDismiss: () -> Unit, onPick: suspend (String?) -> Unit,
    ) {
        // folders stays null until loaded, so meanwhile the list shows only Root.
        var folders by remember { mutableStateOf<List<FolderEntry>?>(null) }
        var busy by remember { mutableStateOf(false) }
        var error by remember { mutableStateOf<String?>(null) }
        val scope = workScope()
        // Loads once per api value and sorts by lowercased name, so "beta" and "Alpha" come out as
        // "Alpha", "beta". A load failure shows as the error item at the list's end.
        LaunchedEffect(api) { error = attempt { folders = api.listFolders().sortedBy { it.name.lowercase() } } }
        // One handler for every row. The trailing Unit makes it return Unit rather than the Job
        // from launch.
        val pick = { id: String? ->
            busy = true
            error = null
            scope.launch { error = attempt { onPick(id) }; busy = false }
            Unit
        }
        AlertDialog(
            onDismissRequest = { if (!busy) onDismiss() },
            confirmButton = {},
            dismissButton = { TextButton(onDismiss, enabled = !busy, content = cancel(ComposableSingletons.folderPickerCancel)) },
            title = { Text(title) },
            text = {
                LazyColumn(Modifier.heightIn(max = 360.dp)) {
                    // Root is disabled when folderId is null, since the item is already there.
                    item { PickerRow("Root", !busy && folderId != null) { pick(null) } }
                    // Folder rows are disabled while busy, and also for the current folder and the
                    // excluded one.
                    items(folders.orEmpty()) { folder ->
                        PickerRow(folder.name, !busy && folder.id != folderId && folder.id != excludeId) { pick(folder.id) }
                    }
                    error?.let { item { Text(it, color = Palette.color(Palette.negative)) } }
                }
            },
        )
    }

    @Composable
    private fun PickerRow(name: String, enabled: Boolean, onClick: () -> Unit) {
        // Disabled rows are muted and ignore clicks.
        Text(
            name,
            Modifier.fillMaxWidth().clickable(enabled, onClick = onClick).padding(vertical = 12.dp),
            color = Palette.color(if (enabled) Palette.onSurface else Palette.muted),
        )
    }

    /**
     * Assumes the application object is a FairyshareApp. Its appScope is not tied to the dialog's
     * composition.
     */
    @Composable
    private fun workScope(): CoroutineScope = (LocalContext.current.applicationContext as FairyshareApp).appScope

    /** Runs a dialog's work; the server's message when it refuses, else null. */
    internal suspend fun attempt(work: suspend () -> Unit): String? = try {
        // Only ApiException is caught; any other exception propagates to the caller.
        work()
        null
    } catch (e: ApiException) {
        // An ApiException without a message still yields a non-null error text.
        e.message ?: "That didn't work."
    }

    /**
     * Unchecked cast: label must already be a composable RowScope lambda.
     */
    internal fun cancel(label: Any): @Composable RowScope.() -> Unit = label.uncheckedCast()
}
