package party.magicalgirl.share.links

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import party.magicalgirl.share.MainActivity
import party.magicalgirl.share.StubServerApp
import unnamed.PresentField
import unnamed.ShareLink
import unnamed.ShareTarget
import unnamed.ShareTargetType
import unnamed.ShareUiUtils
import unnamed.ShareUpdate
import unnamed.UploadFile

/** The share-link jobs (L1-L5) on screen against the stub server, with their rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubServerApp::class, qualifiers = "w400dp-h1600dp")
class ShareJobsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    private val app get() = compose.activity.application as StubServerApp
    private val api get() = app.container.api

    private fun signIn() = runBlocking { app.container.accounts.signUp("ann@example.com", "password1", null) }

    private fun file(name: String): ShareTarget = runBlocking {
        val stored = api.uploadFile(UploadFile(name, 5, "text/plain", { "hello".byteInputStream() }), null) {}
        ShareTarget(ShareTargetType.File, stored.id, stored.name)
    }

    private fun links(target: ShareTarget) = runBlocking { api.getShares(target) }

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        waitFor(text)
        compose.onAllNodesWithText(text).onFirst().performClick()
        compose.waitForIdle()
    }

    @Test
    fun linkRules_reuseOnlyAnOpenPlainLinkAndExpiredOrUsedUpIsInactive() {
        signIn()
        val notes = file("notes.txt")
        val first = runBlocking { ShareUiUtils.findOrCreateShareLink(api, notes) }
        assertEquals(first.id, runBlocking { ShareUiUtils.findOrCreateShareLink(api, notes) }.id)
        runBlocking { api.updateShare(first.id, ShareUpdate(password = PresentField("secret"))) }
        val second = runBlocking { ShareUiUtils.findOrCreateShareLink(api, notes) }
        assertTrue(second.id != first.id)
        assertEquals(2, links(notes).size)

        val now = System.currentTimeMillis()
        val expired = ShareLink("1", "t", "file", expiresAt = "2020-01-01T00:00:00Z")
        assertFalse(ShareUiUtils.isLinkActive(expired, now))
        assertTrue(ShareUiUtils.describeLink(expired).endsWith(" \u00b7 inactive"))
        assertFalse(ShareUiUtils.isLinkActive(ShareLink("2", "t", "file", downloadCount = 3, maxDownloads = 3), now))
        assertTrue(ShareUiUtils.isLinkActive(ShareLink("3", "t", "file", downloadCount = 2, maxDownloads = 3, expiresAt = "2999-01-01T00:00:00Z"), now))
    }
}
