package party.magicalgirl.share

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import unnamed.AppLocals
import unnamed.AuthError
import unnamed.AuthPending
import unnamed.AuthState
import unnamed.AuthUnavailable
import unnamed.BrowseScreen
import unnamed.MessageLocals
import unnamed.Pack
import unnamed.Palette
import unnamed.Route
import unnamed.SignedIn
import unnamed.SignedOut
import unnamed.q50
import unnamed.uncheckedCast

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as FairyshareApp
        setContent { AppRoot(app) }
    }
}

/**
 * The app's root: the theme, the snackbar host that shows the messenger's messages, the
 * navigator, and the screen for the account's state (signed out: the account screen; signed in:
 * the browse screen or the one navigated to).
 */
@Composable
fun AppRoot(app: FairyshareApp) {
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
        var route by remember { mutableStateOf(Route.Browse) }
        val messenger: (String) -> Unit = remember { { text -> scope.launch { snackbar.showSnackbar(text) } } }
        val navigate: (Route) -> Unit = remember { { route = it } }
        CompositionLocalProvider(MessageLocals.localMessenger provides messenger, AppLocals.NAVIGATOR provides navigate) {
            Scaffold(snackbarHost = { SnackbarHost(snackbar, snackbar = q50.snackbar.uncheckedCast<@Composable (SnackbarData) -> Unit>()) }) { padding ->
                Box(Modifier.fillMaxSize().padding(padding)) {
                    when (val state = auth) {
                        is SignedIn -> {
                            BackHandler(route != Route.Browse) { route = Route.Browse }
                            when (route) {
                                Route.Browse -> BrowseScreen(app, onUpload = {})
                                else -> Column { TextButton({ route = Route.Browse }) { Text("Back to files") } }
                            }
                        }
                        AuthPending -> Pack.loadingRow(0, currentComposer)
                        else -> AccountScreen(state)
                    }
                }
            }
        }
    }
}

/** Signed out (or the session could not be checked): the app's name and what happened. */
@Composable
fun AccountScreen(state: AuthState) {
    Column(Modifier.padding(24.dp)) {
        Text("Fairyshare", style = MaterialTheme.typography.headlineMedium)
        val message = when (state) {
            is SignedOut -> state.message
            is AuthUnavailable -> state.message
            is AuthError -> state.message
            else -> null
        }
        if (message != null) Text(message)
    }
}
