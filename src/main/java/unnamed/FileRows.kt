/*
 * Builds the rows of the browse and search lists. EntryRow lays out one row: an optional muted
 * section header, then a tappable line with an optional check mark, a one-line title over a muted
 * subtitle, and an optional "⋮" actions button. FolderRow, FileRow and SearchResultRow are
 * item-content functions for a lazy list. Each casts the item at its index and turns it into
 * EntryRow arguments, sending a tap to onOpen and the actions button either into a shared target
 * state or to onPick. FileRow also reads and writes a shared set of selected file ids.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import party.magicalgirl.share.R

/** The rows of the browse and search lists. */
object Modifiers {
    /** One file: its name, and its size and date under it. */
    @Composable
    @JvmStatic
    fun fileEntryRow(entry: FileEntry, onClick: () -> Unit) {
        // No header, never selected, no long press and no actions button, so a tap is the only
        // thing this row answers.
        EntryRow(null, entry.name, fileDetails(entry), false, onClick, null, null)
    }

    /**
     * Joins the formatted size and modification date with a spaced middle dot. File rows and
     * search results both call this, so they show the same details.
     */
    internal fun fileDetails(entry: FileEntry): String =
        ByteUtils.formatBytes(entry.size) + " \u00b7 " + DateFormats.format(entry.modifiedAt)

    /**
     * combinedClickable is experimental foundation API, hence the opt-in. A null onLongClick
     * leaves the row with taps only, and a null onMore hides the actions button.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    internal fun EntryRow(
        header: String?, title: String, subtitle: String, selected: Boolean,
        onClick: () -> Unit, onLongClick: (() -> Unit)?, onMore: (() -> Unit)?,
    ) {
        Column(Modifier.fillMaxWidth()) {
            // The header sits in the outer Column, outside the clickable Row, so tapping the
            // header does nothing.
            if (header != null) {
                Text(header, Modifier.padding(start = 16.dp, top = 12.dp), color = Palette.color(Palette.muted), style = MaterialTheme.typography.labelLarge)
            }
            // clickable comes before padding, so the whole padded area takes taps, not just the
            // text.
            Row(
                Modifier.fillMaxWidth().combinedClickable(onLongClick = onLongClick, onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (selected) {
                    // The check mark is drawn only when selected, and it shifts the text right by
                    // its 20dp plus a 12dp gap.
                    Icon(painterResource(R.drawable.ic_check), "Selected", Modifier.padding(end = 12.dp).size(20.dp), tint = Palette.color(Palette.accent))
                }
                // weight(1f) gives the text column the space left between the check mark and the
                // actions button. A long title is cut instead of pushing the button off the row.
                Column(Modifier.weight(1f)) {
                    // MiddleEllipsis keeps both the start and the end of a long name visible.
                    Text(title, maxLines = 1, overflow = TextOverflow.MiddleEllipsis)
                    Text(subtitle, color = Palette.color(Palette.muted), style = MaterialTheme.typography.bodySmall)
                }
                if (onMore != null) {
                    // The glyph has its own clickable, separate from the row's. It gets a content
                    // description naming the title because the glyph alone tells a screen reader
                    // nothing.
                    Text(
                        "\u22ee",
                        Modifier.clickable(onClick = onMore).semantics { contentDescription = "Actions for $title" }.padding(horizontal = 12.dp, vertical = 4.dp),
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
            }
        }
    }
}

/** A folder row of the browse list: opens on a tap, its sheet from the actions button. */
class FolderRow(
    @JvmField val items: List<*>, @JvmField val headers: Boolean,
    @JvmField val onOpen: Function1<Any?, Any?>, @JvmField val target: MutableState<Any?>,
) : Function4<LazyItemScope, Int, Composer, Int, kotlin.Unit> {
    /**
     * Called by the lazy list once per index. The item at that index must be a FolderEntry, or the
     * cast throws.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composer.compose {
        val folder = items[index] as FolderEntry
        // Only index 0 gets the "Folders" header, and only when headers is set. A tap opens the
        // folder, and the actions button stores it in target.
        Modifiers.EntryRow(if (headers && index == 0) "Folders" else null, folder.name, "Folder", false, { onOpen(folder) }, null, { target.value = folder })
    }
}

/**
 * A file row of the browse list. While some files are selected a tap adds or removes this one; a
 * long press starts or changes the selection; otherwise a tap opens the file.
 */
class FileRow(
    @JvmField val items: List<*>, @JvmField val headers: Boolean, @JvmField val selection: MutableState<Set<String>>,
    @JvmField val onOpen: Function1<Any?, Any?>, @JvmField val target: MutableState<Any?>,
) : Function4<LazyItemScope, Int, Composer, Int, kotlin.Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composer.compose {
        val file = items[index] as FileEntry
        // The set is read once per composition, so the lambdas below act on the selection as it
        // was when they were built.
        val chosen = selection.value
        // Removes the id if present and adds it otherwise. For example, with {a, b} chosen, file b
        // gives {a} and file c gives {a, b, c}.
        val toggle = { selection.value = if (file.id in chosen) chosen - file.id else chosen + file.id }
        // A tap opens the file only while nothing is selected, and otherwise toggles it. A long
        // press always toggles, so on an empty selection it starts one with this file.
        Modifiers.EntryRow(
            if (headers && index == 0) "Files" else null, file.name, Modifiers.fileDetails(file), file.id in chosen,
            { if (chosen.isEmpty()) onOpen(file) else toggle() }, toggle, { target.value = file },
        )
    }
}

/** A search result: kind 0 a folder, kind 1 a file; a tap opens it, the actions button picks it for its sheet. */
class SearchResultRow(
    @JvmField val items: List<*>, @JvmField val onOpen: Function1<Any?, Any?>,
    @JvmField val onPick: Function1<Any?, Any?>, @JvmField val kind: Byte,
) : Function4<LazyItemScope, Int, Composer, Int, kotlin.Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composer.compose {
        val item = items[index]
        // Kind 0 is a folder; any other kind is treated as a file.
        if (kind.toInt() == 0) {
            val folder = item as FolderEntry
            Modifiers.EntryRow(null, folder.name, "Folder", false, { onOpen(folder) }, null, { onPick(folder) })
        } else {
            val file = item as FileEntry
            // No header, selection or long press. The actions button hands the file to onPick
            // instead of writing a target state.
            Modifiers.EntryRow(null, file.name, Modifiers.fileDetails(file), false, { onOpen(file) }, null, { onPick(file) })
        }
    }
}
