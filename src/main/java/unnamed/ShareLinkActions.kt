/*
 * Holds the share dialog's actions and list content. SaveLinkAction checks the edit form, sends
 * only the fields that changed through FilesApiClient, and reports failures into saveError.
 * LoadLinkEffect and RevokeLinkAction run in coroutines and update the shared links state.
 * CreateLinkAction builds the lazy list from that state. All of them share MutableState objects
 * (links, error, editing, pending), so a change from one of them recomposes the list.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * EditLinkForm's Save: checks the fields, sends only what changed (FilesApiClient.updateShare) and
 * hands the saved link to onSaved; with nothing changed it just closes the form (onCancel).
 */
class SaveLinkAction(
    val link: ShareLink, val onCancel: () -> Unit, val scope: CoroutineScope, val maxDownloads: MutableState<String>,
    val saveError: MutableState<String?>, val password: MutableState<String>, val expiryHours: MutableState<ShareField<Int?>>,
    val removePassword: MutableState<Boolean>, val isSaving: MutableState<Boolean>, val onSaved: (ShareLink) -> Unit,
    val api: FilesApiClient,
) : () -> Unit {
    override fun invoke() {
        val maxText = maxDownloads.value.trim()
        // Blank text gives null, which means no limit.
        val max = maxText.toLongOrNull()
        // Text that is not a number, or a number below 1, is rejected. For example, "0" and "abc"
        // fail, while " 5 " trims to 5 and passes.
        if (maxText.isNotEmpty() && (max == null || max < 1)) {
            saveError.value = "Max downloads must be a whole number of at least 1, or empty for no limit."
            return
        }
        val newPassword = password.value
        // An empty password means the password is left unchanged. Typed passwords of 1 to 3
        // characters are refused, unless the password is being removed.
        if (!removePassword.value && newPassword.isNotEmpty() && newPassword.length < 4) {
            saveError.value = "The password needs at least 4 characters."
            return
        }
        // The max-downloads field is sent only when it differs from the link's current value. With
        // a current limit of 10, typing "10" sends nothing, and clearing the field sends
        // PresentField(null).
        val update = ShareUpdate(
            expiresInHours = expiryHours.value,
            maxDownloads = if (max == link.maxDownloads) NoSelection else PresentField(max),
            password = when {
                // Removing the password wins over a typed one.
                removePassword.value -> PresentField(null)
                newPassword.isNotEmpty() -> PresentField(newPassword)
                else -> NoSelection
            },
        )
        // When the update equals a ShareUpdate built with no arguments, there is nothing to send.
        // The form just closes through onCancel and no request is made.
        if (update == ShareUpdate()) {
            onCancel()
            return
        }
        // The old error is cleared, and the saving flag is set before the request starts.
        saveError.value = null
        isSaving.value = true
        scope.launch {
            try {
                // onSaved receives the link as the server returns it after the update.
                onSaved(api.updateShare(link.id, update))
            } catch (e: ApiException) {
                // Only ApiException is shown in the form. Other exceptions reach the scope.
                saveError.value = e.message
            } finally {
                // The saving flag is reset on success, on ApiException, and on any other throw.
                isSaving.value = false
            }
        }
    }
}

/** The share dialog's load (kind 13): the item's links into [links], or the failure into [error]. */
class LoadLinkEffect(
    val api: FilesApiClient, val target: ShareTarget, val links: MutableState<List<ShareLink>?>, val error: MutableState<String?>,
    completion: Continuation<*>?, val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The old error is cleared before the request. The previous links stay until the new
            // list arrives.
            error.value = null
            links.value = api.getShares(target)
        } catch (e: ApiException) {
            error.value = e.message
        }
    }
}

/** Revokes the link waiting for confirmation (FilesApiClient.deleteShare), takes it off the list and says so. */
class RevokeLinkAction(
    val api: FilesApiClient, val link: ShareLink, val message: (String) -> Unit, val links: MutableState<List<ShareLink>?>,
    val pending: MutableState<ShareLink?>, completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            api.deleteShare(link.id)
            // Removes the revoked link by id. A list that is still null stays null.
            links.value = links.value?.filter { it.id != link.id }
            message("Link revoked")
        } catch (e: ApiException) {
            // The fallback text is used when the exception has no message.
            message(e.message ?: "Couldn't revoke the link")
        } finally {
            // The confirmation closes whether or not the revoke succeeded.
            pending.value = null
        }
    }
}

/**
 * The share dialog's list: "New link" (FolderActionSuspend.createShareAction: a new link, put
 * first and handed to the share sheet), the last error, then the item's links as cards; the card
 * whose id [editing] holds shows its edit form, and Revoke asks first through [pendingRevoke].
 */
class CreateLinkAction(
    val scope: CoroutineScope, val api: FilesApiClient, val target: ShareTarget, val context: Context,
    val errorMessage: MutableState<String?>, val isCreating: MutableState<Boolean>, val links: MutableState<List<ShareLink>?>,
    val message: (String) -> Unit, val editing: MutableState<String?>, val pendingRevoke: MutableState<ShareLink?>,
) : (LazyListScope) -> Unit {
    override fun invoke(list: LazyListScope) {
        list.item {
            Pack.button(if (isCreating.value) "Creating..." else "New link", primary = true, enabled = !isCreating.value) {
                // Setting isCreating first disables the button and changes its label, so a second
                // tap does nothing while the launch is running.
                isCreating.value = true
                scope.launch { FolderActionSuspend().createShareAction(api, target, context, links, errorMessage, isCreating) }
            }
        }
        // The error row appears only while errorMessage is non-null.
        errorMessage.value?.let { error -> list.item { Text(error, color = Palette.color(Palette.negative)) } }
        val shown = links.value
        when {
            // A null list (not loaded yet) and an empty list each get their own item, through
            // SwitchLambda kinds 20 and 21.
            shown == null -> list.item { SwitchLambda(20.toByte()).invoke(this, currentComposer, 0) }
            shown.isEmpty() -> list.item { SwitchLambda(21.toByte()).invoke(this, currentComposer, 0) }
            else -> list.items(shown, key = { it.id }) { link ->
                val url = api.getShareUrl(link)
                // Each card has its own remembered edit form lambda. Items are keyed by link id,
                // so a card keeps its state when a new link is put first.
                val form = rememberComposableLambda(-1290553914, true) { composer: Composer, _: Int ->
                    ShareLinkComposables.EditLinkForm(link, api, { editing.value = null }, { saved: ShareLink ->
                        links.value = links.value?.map { if (it.id == saved.id) saved else it }
                        // The saved link replaces the old one with the same id. Then editing is
                        // cleared, which closes the form.
                        editing.value = null
                        message("Link saved")
                    }, composer, 0)
                }
                // Only the card whose id equals editing.value shows its form. Since editing holds
                // one id, at most one form is open at a time.
                ShareLinkComposables.LinkPreviewSection(
                    link, url, editing.value == link.id,
                    {
                        copyLink(context, url)
                        message("Link copied")
                    },
                    { ShareLinkComposables.shareLink(context, url, target.name) },
                    { editing.value = link.id },
                    { pendingRevoke.value = link },
                    form, currentComposer, 0,
                )
            }
        }
        // This trailing item is added after the links in every case.
        list.item { SwitchLambda(22.toByte()).invoke(this, currentComposer, 0) }
    }
}
