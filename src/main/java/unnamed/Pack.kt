package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The app's small widgets, and the node updater that inlined Layout code calls. */
object Pack {
    /** `Updater(composer).set(value, setter)` (Updater.set-impl), argument order as the app calls it. */
    @JvmStatic
    fun <T, V> set(setter: Function2<T, V, kotlin.Unit>, composer: Composer, value: V) {
        Updater<T>(composer).set(value, setter)
    }

    /**
     * A text button (filled when [primary]), red when [destructive], with an optional trailing
     * icon. Menus and dialogs use it for their entries.
     */
    @Composable
    @JvmStatic
    fun button(
        label: String, primary: Boolean = false, destructive: Boolean = false, enabled: Boolean = true,
        @DrawableRes icon: Int? = null, onClick: () -> Unit,
    ) {
        val tint = Palette.color(if (destructive) Palette.negative else Palette.accent)
        if (primary) {
            Button(onClick, enabled = enabled, colors = ButtonDefaults.buttonColors(containerColor = tint)) {
                Text(label)
                ButtonIcon(icon)
            }
        } else {
            TextButton(onClick, enabled = enabled, colors = ButtonDefaults.textButtonColors(contentColor = tint)) {
                Text(label)
                ButtonIcon(icon)
            }
        }
    }

    @Composable
    private fun ButtonIcon(@DrawableRes icon: Int?) {
        if (icon != null) {
            Spacer(Modifier.width(6.dp))
            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(16.dp))
        }
    }

    /** The list's loading item: a spinner across the row. */
    @JvmStatic
    fun loadingRow(changed: Int, composer: Composer) = composer.compose {
        Row(Modifier.fillMaxWidth().padding(24.dp), horizontalArrangement = Arrangement.Center) {
            CircularProgressIndicator(Modifier.size(28.dp), color = Palette.color(Palette.accent))
        }
    }

    /** A list's empty state: a title, and a muted explanation under it when there is one. */
    @Composable
    @JvmStatic
    fun emptyMessage(title: String, body: String? = null) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
            if (body != null) {
                Spacer(Modifier.size(8.dp))
                Text(body, color = Palette.color(Palette.muted), textAlign = TextAlign.Center)
            }
        }
    }
}
