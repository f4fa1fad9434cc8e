/*
 * Checks the first screen both ways. Without a session the app's name is shown; after an account
 * is created through the container's accounts object, without touching the UI, the screen must
 * switch by itself to the empty root folder.
 */
package party.magicalgirl.share

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start: the app starts signed out on the account screen, and a session shows the root folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubServerApp::class)
class MainActivityTest {
    @get:Rule
    val compose = mainActivityRule()

    @Test
    fun launchShowsTheAccountScreenThenTheRootFolderOnceSignedIn() {
        val app = compose.activity.application as StubServerApp
        assertTrue(app is FairyshareApp)
        // Polls for up to 30 seconds, because the first screen may appear only after the app's
        // start work has run on the main looper.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Fairyshare").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Fairyshare").assertIsDisplayed()

        // Signing up also signs in, so only the auth state changes here, never a button press.
        runBlocking { app.container.accounts.signUp("ann@example.com", "password1", null) }
        // A brand-new account has an empty root folder, hence the empty-folder text.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Nothing here yet").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Files").assertIsDisplayed()
    }
}
