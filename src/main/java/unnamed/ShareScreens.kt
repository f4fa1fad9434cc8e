/*
 * Shows the share UI driven by a ShareController and the list of all the account's links. In host,
 * a sharing item starts a one-off effect that reuses or creates a link and opens the system share
 * sheet. A managing item keeps ShareDialog shown until its dismiss callback clears it. links
 * reloads whenever a counter changes and lets a provided LinkSettingsHandler pick the item and
 * link for ShareDialog. It also reloads once that dialog closes.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import party.magicalgirl.share.FairyshareApp

/** The parents of the share screens: what the root shows for the share controller and for Route.Links. */
object ShareScreens {
    /**
     * Drawn over the signed-in screens: the controller's [ShareController.sharing] item is shared at
     * once (an open link reused or a new one, then the system share sheet); its
     * [ShareController.managing] item gets the share dialog with its links.
     */
    @Composable
    @JvmStatic
    fun host(controller: ShareController) {
        val context = LocalContext.current
        val api = (context.applicationContext as FairyshareApp).container.api
        val message = MessageLocals.localMessenger.current
        val sharing = controller.sharing.value
        if (sharing != null) {
            // Keyed on the item, so a different item cancels the running effect and starts a new
            // one, while recompositions with the same item leave it running.
            LaunchedEffect(sharing) {
                try {
                    val link = ShareUiUtils.findOrCreateShareLink(api, sharing)
                    ShareLinkComposables.shareLink(context, api.getShareUrl(link), sharing.name)
                } catch (e: ApiException) {
                    message(e.message ?: "Couldn't share ${sharing.name}")
                } finally {
                    // Runs on success, on an ApiException, on any other exception and on
                    // cancellation, so the request is cleared and its effect is not launched
                    // again.
                    controller.sharing.value = null
                }
            }
        }
        val managing = controller.managing.value
        if (managing != null) {
            // A null link id opens the dialog with no link's form open; clearing managing drops
            // the dialog at the next recomposition.
            ShareLinkComposables.ShareDialog(api, managing, null, { controller.managing.value = null }, currentComposer, 0)
        }
    }

    /**
     * The account's active links (FilesApiClient.listAllShares), each with Copy, Share and
     * Settings; Settings opens the item's share dialog with that link's form open.
     */
    @Composable
    @JvmStatic
    fun links() {
        val api = (LocalContext.current.applicationContext as FairyshareApp).container.api
        var links by remember { mutableStateOf<List<ShareLink>?>(null) }
        var error by remember { mutableStateOf<String?>(null) }
        var reload by remember { mutableIntStateOf(0) }
        var open by remember { mutableStateOf<Pair<ShareTarget, String>?>(null) }
        // Reruns each time reload changes. The old error is cleared first, but links keeps its
        // last value during a reload and after a failed one, so the list stays on screen beside
        // the error.
        LaunchedEffect(reload) {
            try {
                error = null
                links = api.listAllShares()
            } catch (e: ApiException) {
                error = e.message ?: "Couldn't load the links"
            }
        }
        // Remembered once, so the provided handler keeps its identity across recompositions; it
        // stores only the link's id with its item.
        val settings = remember { LinkSettingsHandler { target, link -> open = target to link.id } }
        CompositionLocalProvider(ShareLinkComposables.localLinkSettingsHandler provides settings) {
            Box(Modifier.fillMaxSize()) {
                Column(Modifier.fillMaxSize()) {
                    Text("Share links", Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
                    error?.let { message ->
                        Text(message, Modifier.padding(horizontal = 16.dp), color = Palette.color(Palette.negative))
                        Pack.button("Try again") { reload++ }
                    }
                    // Copied into a val because the delegated links property cannot be smart-cast,
                    // and the later when branches need shown as non-null.
                    val shown = links
                    LazyColumn(Modifier.fillMaxWidth()) {
                        when {
                            // SwitchLambda kind 20 fills the list before the first load has
                            // finished and kind 15 when there are no links; otherwise rows are
                            // keyed by link id.
                            shown == null -> item { SwitchLambda(20.toByte()).invoke(this, currentComposer, 0) }
                            shown.isEmpty() -> item { SwitchLambda(15.toByte()).invoke(this, currentComposer, 0) }
                            else -> items(shown, key = { it.id }) { link -> ShareLinkComposables.ItemActions(api, link, currentComposer, 0) }
                        }
                    }
                }
                open?.let { (target, linkId) ->
                    ShareLinkComposables.ShareDialog(api, target, linkId, {
                        open = null
                        reload++
                    }, currentComposer, 0)
                }
            }
        }
    }
}
