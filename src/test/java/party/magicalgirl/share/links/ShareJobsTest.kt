/*
 * Drives the main activity's share-link screens against the stub server and checks both what is
 * shown and what the server then holds. Helpers sign up, upload notes.txt straight through the
 * API, open the file's action sheet and read the URL from the chooser intent the app starts.
 * Server state is read back through the same API under runBlocking. Each tap first waits for its
 * text, because the screens load asynchronously.
 */
package party.magicalgirl.share.links

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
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
import org.robolectric.annotation.GraphicsMode
import party.magicalgirl.share.StubServerApp
import party.magicalgirl.share.mainActivityRule
import unnamed.PresentField
import unnamed.ShareLink
import unnamed.ShareTarget
import unnamed.ShareTargetType
import unnamed.ShareUiUtils
import unnamed.ShareUpdate
import unnamed.UploadFile

/** The share-link jobs on screen against the stub server, with their rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubServerApp::class, qualifiers = "w400dp-h1600dp")
class ShareJobsTest {
    @get:Rule
    val compose = mainActivityRule()
    private val app get() = compose.activity.application as StubServerApp
    private val api get() = app.container.api

    /** Signed in with notes.txt in the root folder. */
    private fun notes(): ShareTarget = runBlocking {
        app.container.accounts.signUp("ann@example.com", "password1", null)
        // Uploads the five bytes of hello straight through the API into the root folder, which is
        // the null folder id.
        val stored = api.uploadFile(UploadFile("notes.txt", 5, "text/plain", { "hello".byteInputStream() }), null) {}
        ShareTarget(ShareTargetType.File, stored.id, stored.name)
    }

    private fun links(target: ShareTarget) = runBlocking { api.getShares(target) }

    /**
     * Matches substrings in the unmerged tree, so text inside merged rows and partial text such as
     * part of a link summary both count; gives up after 10 seconds.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        waitFor(text)
        // Clicks the first match; a test that needs a later match, such as a dialog's confirm
        // button, picks it itself.
        compose.onAllNodesWithText(text).onFirst().performClick()
        compose.waitForIdle()
    }

    /** The file's action sheet, then one of its options. */
    private fun fileOption(option: String) {
        waitFor("notes.txt")
        compose.onNodeWithContentDescription("Actions for notes.txt").performClick()
        tap(option)
    }

    /** The URL the system share sheet was last opened with. */
    private fun sharedUrl(): String? {
        // Waits until an activity start is queued, then takes it off the queue, so each call reads
        // the next share and never sees the same intent twice.
        compose.waitUntil(10_000) { shadowOf(compose.activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The URL is the EXTRA_TEXT of the intent wrapped inside the chooser.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the words' real widths
    fun manageLinksNewLinkAlwaysMakesOneAndSharesAndCopiesIt() {
        val notes = notes()
        fileOption("Manage links")
        waitFor("No links yet")
        val close = mutableListOf<TextLayoutResult>()
        // Asks the Close text node for its layout through the GetTextLayoutResult semantics
        // action, which fills the list.
        compose.onNodeWithText("Close", useUnmergedTree = true).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(close)
        assertEquals(1, close.single().lineCount) // the whole word, on one line

        tap("New link")
        val url = sharedUrl()
        // The server holds exactly one link, and its URL is the one that was shared.
        assertEquals(listOf(url), links(notes).map { api.getShareUrl(it) })
        waitFor(url!!)
        tap("Copy")
        waitFor("Link copied")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text)

        tap("New link")
        // New link never reuses a link: a second tap shares a different URL, and the server then
        // has two links.
        assertTrue(sharedUrl() != url)
        assertEquals(2, links(notes).size)
    }

    @Test
    fun shareReusesAnOpenPlainLinkElseMakesANewOne() {
        val notes = notes()
        fileOption("Share")
        val first = sharedUrl()
        // Sharing again while an open link without a password exists reuses it: the same URL and
        // still one link.
        fileOption("Share")
        assertEquals(first, sharedUrl())
        assertEquals(1, links(notes).size)

        // Once the only link has a password it no longer counts as plain, so Share makes a second
        // link.
        runBlocking { api.updateShare(links(notes).single().id, ShareUpdate(password = PresentField("secret"))) }
        fileOption("Share")
        assertTrue(sharedUrl() != first)
        assertEquals(2, links(notes).size)
    }

    @Test
    fun editSavesExpiryLimitAndAPasswordOfFourOrMoreCharacters() {
        val notes = notes()
        val link = runBlocking { api.createShare(notes) }
        fileOption("Manage links")
        tap("Edit")

        // Finds the max-downloads field by its placeholder text together with its set-text action.
        compose.onNode(hasSetTextAction() and hasText("No limit")).performTextInput("5")
        compose.onNodeWithText("Password (optional, 4+ characters)").performTextInput("abc")
        tap("Save")
        // Three characters are refused with an inline message, and nothing reaches the server.
        waitFor("at least 4 characters")
        assertFalse(links(notes).single().hasPassword)

        // Appending d makes abcd, which meets the four-character minimum.
        compose.onNodeWithText("Password (optional, 4+ characters)").performTextInput("d")
        tap("1 day")
        tap("Save")
        // Polls the server, because the save completes asynchronously after the tap.
        compose.waitUntil(10_000) { links(notes).single().hasPassword }
        val saved = links(notes).single()
        assertEquals(link.id to 5L, saved.id to saved.maxDownloads)
        assertNotNull(saved.expiresAt)
        // The row's summary shows 0 of 5 downloads and an expiry, followed by a password marker.
        waitFor("0/5 downloads \u00b7 expires ")
        waitFor(" \u00b7 password")
    }

    @Test
    fun revokeAfterConfirming() {
        val notes = notes()
        runBlocking { api.createShare(notes) }
        fileOption("Manage links")

        tap("Revoke")
        waitFor("Revoke link?")
        // The dialog's confirm button is the last Revoke node; the first one is the row's own
        // button.
        compose.onAllNodesWithText("Revoke").onLast().performClick()
        waitFor("No links yet")
        assertTrue(links(notes).isEmpty())
    }

    @Test
    fun aUsedUpLinkIsShownInactive() {
        val notes = notes()
        // Limits the link to one download, then fetches it once over plain HTTP so that its count
        // reaches the limit.
        val once = runBlocking { api.createShare(notes).let { api.updateShare(it.id, ShareUpdate(maxDownloads = PresentField(1L))) } }
        OkHttpClient().newCall(Request.Builder().url(api.getShareUrl(once)).build()).execute().close()

        fileOption("Manage links")
        waitFor("1/1 downloads \u00b7 never expires \u00b7 inactive")
    }

    @Test
    fun accountLinksListActiveLinksOrSayThereAreNone() {
        val notes = notes()
        tap("Settings")
        tap("Share links")
        waitFor("No active share links")

        runBlocking { api.createShare(notes) }
        // Going back and opening the screen again reloads the list, which now includes the new
        // link.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        tap("Settings")
        tap("Share links")
        waitFor("0 downloads \u00b7 never expires")
        tap("Settings")
        waitFor("Max downloads")
    }

    @Test
    fun anExpiredOrUsedUpLinkIsInactive() {
        val now = System.currentTimeMillis()
        // An expiry in the past makes a link inactive, and its description ends with the inactive
        // marker.
        val expired = ShareLink("1", "t", "file", expiresAt = "2020-01-01T00:00:00Z")
        assertFalse(ShareUiUtils.isLinkActive(expired, now))
        assertTrue(ShareUiUtils.describeLink(expired).endsWith(" \u00b7 inactive"))
        // A download count equal to the limit also makes a link inactive; below the limit and with
        // a future expiry, it is active.
        assertFalse(ShareUiUtils.isLinkActive(ShareLink("2", "t", "file", downloadCount = 3, maxDownloads = 3), now))
        assertTrue(ShareUiUtils.isLinkActive(ShareLink("3", "t", "file", downloadCount = 2, maxDownloads = 3, expiresAt = "2999-01-01T00:00:00Z"), now))
    }
}
