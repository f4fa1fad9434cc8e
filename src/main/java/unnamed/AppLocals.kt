package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import party.magicalgirl.share.FairyshareApp

/** App-wide composition locals, provided by the root in MainActivity. */
object AppLocals {
    /** Goes to a screen: a `(Route) -> Unit`. */
    @JvmField
    val NAVIGATOR: ProvidableCompositionLocal<Function1<Route, kotlin.Unit>> = staticCompositionLocalOf { {} }

    /** The running app, read through the composition's context. */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun currentApp(composer: Composer): FairyshareApp =
        (composer.consume(LocalContext) as Context).applicationContext as FairyshareApp
}

/** Shows a short message after an action (a snackbar): a `(String) -> Unit`. */
object MessageLocals {
    @JvmField
    val localMessenger: ProvidableCompositionLocal<Function1<String, kotlin.Unit>> = staticCompositionLocalOf { {} }
}

/**
 * Runs an action that needs encryption unlocked: a `(() -> Unit) -> Unit` that asks for the
 * passphrase first when the key is locked.
 */
object EncryptLocals {
    @JvmField
    val localEncryptHandler: ProvidableCompositionLocal<Function1<Function0<kotlin.Unit>, kotlin.Unit>> = staticCompositionLocalOf { { it() } }
}

/** The share screens' controller (what to share or whose links to list). */
object ShareLocals {
    @JvmField
    val localShareController: ProvidableCompositionLocal<ShareController> = staticCompositionLocalOf { ShareController() }
}
