/*
 * Holds the arguments and changed flags of ShareUiUtils' composables so each can be run again on
 * recomposition. invoke calls the same function with the stored arguments and the composer it is
 * given. It passes its saved flags through UiConstants.restartFlags and ignores its own Int
 * argument.
 */
package unnamed

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.runtime.Composer

// Restart blocks of ShareUiUtils' composables: each runs its function again with the same arguments.

class UploadConfirmDialogRestart(
    val count: Int, val encryptionOff: Boolean, val encryptionLocked: Boolean, val onDismiss: () -> Unit, val onUnlock: () -> Unit,
    val onUpload: (Boolean) -> Unit, val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = ShareUiUtils.UploadConfirmDialog(
        count, encryptionOff, encryptionLocked, onDismiss, onUnlock, onUpload, composer, UiConstants.restartFlags(changed),
    )
}

/**
 * The stored content lambda is passed back as it was kept, so the item is run again with the same
 * content.
 */
class PinnableItemHostRestart(
    val key: Any?, val index: Int, val pinnedItems: LazyLayoutPinnedItemList, val content: (Composer, Int) -> Unit, val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        ShareUiUtils.PinnableItemHost(key, index, pinnedItems, content, composer, UiConstants.restartFlags(changed))
}

class UploadItemRowRestart(
    val t: Transfer, val bytes: Long, val onCancel: () -> Unit, val onRetry: () -> Unit, val onUnlock: (() -> Unit)?, val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        ShareUiUtils.UploadItemRow(t, bytes, onCancel, onRetry, onUnlock, composer, UiConstants.restartFlags(changed))
}

class UploadsListRestart(val changed: Int) : (Composer, Int) -> Unit {
    /**
     * UploadsList takes the flags before the composer, the reverse of the others, and has no other
     * arguments to keep.
     */
    override fun invoke(composer: Composer, ignored: Int) = ShareUiUtils.UploadsList(UiConstants.restartFlags(changed), composer)
}
