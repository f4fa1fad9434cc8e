/*
 * Runs the upload flow and the uploads list in the main activity against the stub server. Before
 * each test, WorkManager is set up with a synchronous executor and an account is signed up. The
 * file picker is answered by dispatching a result for the request the activity started. Outcomes
 * are checked through the API's root-folder listing and the transfer store.
 */
package party.magicalgirl.share.links

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import party.magicalgirl.share.StubServerApp
import party.magicalgirl.share.mainActivityRule
import unnamed.Transfer
import unnamed.TransferKind

/** The upload screens (the upload and the uploads list's rows) against the stub server: the picker answered through the activity-result registry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubServerApp::class, qualifiers = "w400dp-h1200dp")
class UploadJobsTest {
    @get:Rule
    val compose = mainActivityRule()
    private val app get() = compose.activity.application as StubServerApp
    private val manager get() = app.container.transferManager

    @Before
    fun setUp() {
        // Uses a synchronous executor, which runs WorkManager's tasks on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        runBlocking { app.container.accounts.signUp("ann@example.com", "password1", null) }
    }

    private fun waitFor(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Uses the same 20-second substring search as waitFor, but waits until nothing matches.
     */
    private fun waitGone(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }

    private fun tap(text: String) {
        waitFor(text)
        compose.onAllNodesWithText(text).onFirst().performClick()
        compose.waitForIdle()
    }

    private fun stored() = runBlocking { app.container.api.getFolderContents(null) }.files.map { it.name }

    /** An upload from a copy kept in the app's files (which can be retried). */
    private fun localUpload(name: String) =
        Transfer(TransferKind.Upload, name, "text/plain", null, null, File(app.filesDir, name).path, false, null, null, false, null, null, 0x20000)

    @Test
    fun uploadPicksFilesConfirmsAndQueuesThemIntoTheFolder() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val picked = File(app.cacheDir, "hello.txt").apply { writeText("hello world") }
        waitFor("Settings")
        compose.onNodeWithTag("menu").performClick()
        tap("Upload")
        val request = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Answers the picker's request code with OK and a file URI for the cache copy, standing in
        // for the user's choice.
        compose.activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        waitFor("Upload 1 file")
        // With no encryption key set up, the confirmation offers an unencrypted upload.
        waitFor("Encryption isn't set up")
        tap("Upload normally")
        compose.waitUntil(20_000) { "hello.txt" in stored() }
        // The finished upload leaves no transfer in the store.
        assertTrue(manager.store.transfers.value.isEmpty())
    }

    @Test
    fun rowsCancelRetryDismissAndCountTheRest() {
        repeat(5) { manager.store.add(localUpload("queued$it.txt")) }
        // Five queued uploads show as rows plus a +2 more line, so three rows are visible at
        // first.
        waitFor("+2 more")
        waitFor("Waiting")
        tap("Cancel")
        // Cancelling the first row brings queued3.txt, the fourth upload, into view.
        waitFor("queued3.txt")
        repeat(4) { tap("Cancel") }
        waitGone("queued")

        // later.txt does not exist yet, so the enqueued upload fails and its row offers Retry.
        manager.enqueue(localUpload("later.txt"))
        waitFor("Retry")
        File(app.filesDir, "later.txt").writeText("here now")
        tap("Retry")
        compose.waitUntil(20_000) { "later.txt" in stored() }
        compose.waitUntil(20_000) { manager.store.transfers.value.isEmpty() }

        // gone.txt is also missing; Dismiss removes the failed row along with its transfer.
        manager.enqueue(localUpload("gone.txt"))
        tap("Dismiss")
        waitGone("gone.txt")
        assertTrue(manager.store.transfers.value.isEmpty())
    }
}
