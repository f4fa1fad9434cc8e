package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.Modifier

/** Opens a link's settings: the share dialog of its item with that link's form open. */
fun interface LinkSettingsHandler {
    fun open(target: ShareTarget, link: ShareLink)
}

/** Puts a link on the clipboard. */
internal fun copyLink(context: Context, url: String) {
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Share link", url))
}

/** ItemActions' buttons: 16 copies the URL and says so, 17 opens the share sheet, 18 opens the link's settings. */
class ButtonActionLambda(val first: Any?, val second: Any?, val third: Any?, val kind: Byte) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind.toInt()) {
            16 -> {
                copyLink(first as Context, second as String)
                (third as (String) -> Unit)("Link copied")
            }
            17 -> ShareLinkComposables.shareLink(first as Context, second as String, (third as ShareTarget).name)
            else -> (first as LinkSettingsHandler).open(second as ShareTarget, third as ShareLink)
        }
    }
}

/** Sets a state: 25 to null (no revoke pending), 26 to true (remove the password), 27 to false (keep it). */
class StateSetterLambda(val state: MutableState<Any?>, val kind: Byte) : () -> Unit {
    override fun invoke() {
        state.value = when (kind.toInt()) {
            25 -> null
            26 -> true
            else -> false
        }
    }
}

/** A text field's onValueChange: 9 the max-downloads text, 10 the password. */
class StateUpdateLambda(val state: MutableState<String>, val kind: Byte) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}

/** 7: localLinkSettingsHandler's default, a settings handler that does nothing; 8: a click that does nothing (the dialog's background takes clicks). */
class SimpleLambda(val kind: Byte) : () -> Any {
    override fun invoke(): Any = if (kind.toInt() == 7) LinkSettingsHandler { _, _ -> } else kotlin.Unit
}

/** The share dialog's close button is read out as "Close" (kind 14). */
class SemanticsLambda(val kind: Byte) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Close"
    }
}

/** The link card's selectable URL (kind 12). */
class TextContentLambda(val url: String, val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Text(url, Modifier.testTag("share-url"), style = MaterialTheme.typography.bodyMedium)
    }
}

/** The link card's buttons; Edit is left out while the card's form is open. */
class LinkButtonsContent(
    val onCopyUrl: () -> Unit, val onShare: () -> Unit, val editing: Boolean, val onEdit: () -> Unit, val onDelete: () -> Unit,
) : (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) = composer.compose {
        Pack.button("Copy", onClick = onCopyUrl)
        Pack.button("Share", onClick = onShare)
        if (!editing) Pack.button("Edit", onClick = onEdit)
        Pack.button("Revoke", destructive = true, onClick = onDelete)
    }
}

/** The expiry choices (kind 5): one toggle per ShareLinkComposables.expiryOptions entry; the chosen one is filled. */
class ChipRowLambda(val expiryHours: MutableState<ShareField<Int?>>, val kind: Byte) : (FlowRowScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) = composer.compose {
        for ((label, hours) in ShareLinkComposables.expiryOptions as List<Pair<String, Int?>>) {
            val choice = PresentField(hours)
            Pack.button(label, primary = expiryHours.value == choice) { expiryHours.value = choice }
        }
    }
}
