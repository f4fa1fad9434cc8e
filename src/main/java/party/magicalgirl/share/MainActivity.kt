/*
 * Starts the app's Compose UI and builds its root: the activity hands the Application to AppRoot,
 * which picks a screen from the collected auth state and a route it holds itself. Screens reach
 * the messenger, the navigator, the encrypt handler and the share controller through composition
 * locals, not parameters. An action that needs encryption waits in `waiting` while the route moves
 * to the encryption screen. An effect keyed on the encryption state and `waiting` runs it once the
 * state is EncryptionUnlocked, then returns to Browse.
 */
package party.magicalgirl.share

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import unnamed.AccountScreen
import unnamed.AppLocals
import unnamed.AuthPending
import unnamed.BrowseScreen
import unnamed.ComposableSingletons
import unnamed.EncryptLocals
import unnamed.EncryptionScreen
import unnamed.EncryptionUnlocked
import unnamed.MessageLocals
import unnamed.Pack
import unnamed.Palette
import unnamed.Route
import unnamed.SettingsScreen
import unnamed.ShareController
import unnamed.ShareLocals
import unnamed.ShareScreens
import unnamed.SignedIn
import unnamed.StorageScreen
import unnamed.uncheckedCast

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException unless the process's Application is a FairyshareApp,
        // which every screen below needs for its container.
        val app = application as FairyshareApp
        setContent { AppRoot(app) }
    }
}

/**
 * The app's root: the theme, the snackbar host that shows the messenger's messages, the
 * navigator, the encrypt handler, the share controller (its screens drawn over the others), and the screen for the account's state (signed out: the account screen; signed in:
 * the browse screen or the one navigated to).
 */
@Composable
fun AppRoot(app: FairyshareApp) {
    // The scheme is rebuilt from Palette's colour values on each recomposition of AppRoot; only
    // these six roles differ from the light defaults.
    val colors = lightColorScheme(
        primary = Palette.color(Palette.accent),
        surface = Palette.color(Palette.surface),
        background = Palette.color(Palette.background),
        onSurface = Palette.color(Palette.onSurface),
        error = Palette.color(Palette.negative),
        outline = Palette.color(Palette.outline),
    )
    MaterialTheme(colorScheme = colors) {
        val auth by app.container.accounts.authStateFlow.collectAsState()
        val snackbar = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()
        // Held with remember, not rememberSaveable, so the route goes back to Browse whenever the
        // activity is recreated.
        var route by remember { mutableStateOf(Route.Browse) }
        // Each message launches its own coroutine; SnackbarHostState shows one snackbar at a time,
        // so a second message waits until the first is dismissed or times out.
        val messenger: (String) -> Unit = remember { { text -> scope.launch { snackbar.showSnackbar(text) } } }
        val navigate: (Route) -> Unit = remember { { route = it } }
        val shares = remember { ShareController() }
        val encryption by app.encryption.state.collectAsState()
        // Holds at most one waiting action; asking again while locked replaces the earlier action,
        // which then never runs.
        var waiting by remember { mutableStateOf<(() -> Unit)?>(null) }
        // An action that needs encryption unlocked runs at once, or once the encryption screen has unlocked it.
        val encryptHandler: (() -> Unit) -> Unit = remember {
            { action -> if (app.encryption.state.value is EncryptionUnlocked) action() else { waiting = action; route = Route.Encryption } }
        }
        // Restarts whenever either key changes. Example: while locked, an encrypted action waits
        // and Encryption opens; unlocking changes the state, so the effect runs the action and
        // goes back to Browse.
        LaunchedEffect(encryption, waiting) {
            val action = waiting
            if (encryption is EncryptionUnlocked && action != null) {
                // Cleared before the action runs, so the restart that this write triggers finds
                // nothing waiting and the action runs only once.
                waiting = null
                action()
                route = Route.Browse
            }
        }
        CompositionLocalProvider(
            MessageLocals.localMessenger provides messenger, AppLocals.NAVIGATOR provides navigate,
            EncryptLocals.localEncryptHandler provides encryptHandler, ShareLocals.localShareController provides shares,
        ) {
            Scaffold(snackbarHost = { SnackbarHost(snackbar, snackbar = ComposableSingletons.snackbar.uncheckedCast<@Composable (SnackbarData) -> Unit>()) }) { padding ->
                Box(Modifier.fillMaxSize().padding(padding)) {
                    when (val state = auth) {
                        is SignedIn -> {
                            // Enabled only away from Browse, so Back on Browse falls through to
                            // the system's default and leaves the activity.
                            BackHandler(route != Route.Browse) { route = Route.Browse }
                            when (route) {
                                Route.Browse -> BrowseScreen(app)
                                Route.Settings -> SettingsScreen(app)
                                Route.Storage -> StorageScreen(app)
                                Route.Links -> ShareScreens.links()
                                Route.Encryption -> EncryptionScreen(app)
                            }
                            // Drawn after the routed screen in the same Box, so the share screens
                            // sit on top of it.
                            ShareScreens.host(shares)
                        }
                        AuthPending -> Pack.loadingRow(0, currentComposer)
                        else -> {
                            // Signed out: the next account to sign in starts on its files.
                            LaunchedEffect(Unit) { route = Route.Browse }
                            // Every other auth state, signed out or an error, goes to
                            // AccountScreen, which tells them apart.
                            AccountScreen(app, state)
                        }
                    }
                }
            }
        }
    }
}
