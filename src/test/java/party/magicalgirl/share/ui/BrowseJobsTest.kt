/*
 * Drives the browse screen of the launched main activity under Robolectric, against the stub
 * server that StubServerApp holds as app.server. Each test signs up an account and seeds folders
 * and files straight through the container's api with runBlocking. It then acts through Compose
 * semantics: taps, long clicks and text in tagged fields. Because the screen loads asynchronously,
 * it waits for text to appear or vanish. Results are checked on screen and, where it matters, by
 * asking the api for folder contents or storage afterwards.
 */
package party.magicalgirl.share.ui

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import party.magicalgirl.share.StubServerApp
import party.magicalgirl.share.mainActivityRule
import party.magicalgirl.share.stubs.StubServer
import unnamed.FileEntry
import unnamed.UploadFile

/** The browse screen's jobs, driven on screen against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubServerApp::class)
class BrowseJobsTest {
    @get:Rule
    val compose = mainActivityRule()
    /**
     * Read through the rule on every access rather than cached, so these only work once the rule
     * has launched the activity.
     */
    private val app get() = compose.activity.application as StubServerApp
    private val api get() = app.container.api

    private fun signIn() = runBlocking { app.container.accounts.signUp("ann@example.com", "password1", null) }

    /**
     * The size passed is text.length, which equals the byte count only for ASCII text like these
     * tests use. The stream lambda makes a fresh stream each time it is called, and the trailing
     * callback is empty.
     */
    private fun upload(name: String, text: String, folderId: String? = null): FileEntry = runBlocking {
        api.uploadFile(UploadFile(name, text.length.toLong(), "text/plain", { text.byteInputStream() }), folderId) {}
    }

    /**
     * Polls for up to 30 seconds until some node shows exactly this text. waitUntil fails the test
     * with a timeout otherwise.
     */
    private fun waitFor(text: String) = compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun waitGone(text: String) = compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /**
     * The field tagged "name" sits in the new-folder and rename dialogs, so once no node has that
     * tag, the dialog has closed.
     */
    private fun dialogClosed() = compose.waitUntil(30_000) { compose.onAllNodesWithTag("name").fetchSemanticsNodes().isEmpty() }

    /**
     * The node's top edge in root coordinates, where smaller means higher on screen. This fails if
     * the text matches no node or more than one.
     */
    private fun top(text: String) = compose.onNodeWithText(text).getBoundsInRoot().top

    /**
     * Waits for idle after the click, so the next lookup sees the screen as recomposed.
     */
    private fun SemanticsNodeInteraction.tap() = performClick().also { compose.waitForIdle() }

    @Test
    fun rootShowsFoldersThenFilesAndOpensAFolder() {
        signIn()
        val photos = runBlocking { api.createFolder("Photos", null) }
        upload("notes.txt", "hello")
        upload("cat.txt", "meow", photos.id)
        waitFor("notes.txt")
        // Folders are listed above files, so the folder row's top must be the smaller one.
        assertTrue(top("Photos") < top("notes.txt"))

        compose.onNodeWithText("Photos").tap()
        waitFor("cat.txt")
        compose.onNodeWithText("notes.txt").assertDoesNotExist()
        compose.onNodeWithText("\u2039 Back").tap()
        waitFor("notes.txt")
    }

    @Test
    fun filesSortByNameSizeOrDateEitherWay() {
        signIn()
        upload("a.txt", "aaa")
        upload("b.txt", "b")
        upload("c.txt", "cc")
        waitFor("c.txt")
        // Returns the three names in their on-screen order, top to bottom.
        fun order() = listOf("a.txt", "b.txt", "c.txt").sortedBy { top(it) }
        assertEquals(listOf("a.txt", "b.txt", "c.txt"), order())

        compose.onNodeWithTag("menu").tap()
        compose.onNodeWithText("Size").tap()
        // Sizes are a=3, b=1 and c=2 bytes, so ascending size gives b, c, a.
        assertEquals(listOf("b.txt", "c.txt", "a.txt"), order())
        compose.onNodeWithTag("menu").tap()
        compose.onNodeWithText("Size").tap()
        // Picking Size a second time reverses the direction, giving a, c, b.
        assertEquals(listOf("a.txt", "c.txt", "b.txt"), order())
        compose.onNodeWithTag("menu").tap()
        compose.onNodeWithText("Date").tap()
        // Date order gives a, b, c, the order the files were uploaded in.
        assertEquals(listOf("a.txt", "b.txt", "c.txt"), order())
    }

    @Test
    fun searchListsMatchingFoldersAndFilesOrNoMatches() {
        signIn()
        val photos = runBlocking { api.createFolder("Cat photos", null) }
        upload("cat.txt", "meow", photos.id)
        upload("dog.txt", "woof")
        waitFor("dog.txt")

        compose.onNodeWithTag("search").performTextInput("cat")
        // cat.txt lives inside "Cat photos", so finding it from the root shows the search reaches
        // into folders.
        waitFor("cat.txt")
        compose.onNodeWithText("Cat photos").assertExists()
        compose.onNodeWithText("dog.txt").assertDoesNotExist()

        // performTextInput appends to the field, so the query becomes "catxyz", which matches
        // nothing.
        compose.onNodeWithTag("search").performTextInput("xyz")
        waitFor("No matches")
    }

    @Test
    fun newFolderFromTheMenu() {
        signIn()
        // The empty-root message shows the first listing has loaded before the menu is opened.
        waitFor("Nothing here yet")
        compose.onNodeWithTag("menu").tap()
        compose.onNodeWithText("New folder").tap()
        compose.onNodeWithText("Size").assertDoesNotExist() // the menu closed under the dialog
        compose.onNodeWithTag("name").performTextInput("Music")
        compose.onNodeWithText("Create").tap()
        dialogClosed()
        waitFor("Music")
        // The server's root (null parent) must hold exactly one folder, named Music.
        assertEquals(listOf("Music"), runBlocking { api.getFolderContents(null) }.folders.map { it.name })
    }

    /** Opens the action sheet of the file or folder [item] and picks [option]. */
    private fun sheet(item: String, option: String) {
        // The name must match exactly one row, because onNodeWithContentDescription needs a single
        // node.
        compose.onNodeWithContentDescription("Actions for $item").tap()
        compose.onNodeWithText(option).tap()
    }

    @Test
    fun folderSheetRenamesChecksMovesAndDeletesWithContents() {
        signIn()
        val docs = runBlocking { api.createFolder("Docs", null) }
        val archive = runBlocking { api.createFolder("Archive", null) }
        upload("a.txt", "abc", docs.id)
        waitFor("Docs")
        sheet("Docs", "Rename")
        compose.onNodeWithTag("name").performTextReplacement("Papers")
        // onNodeWithText needs one match, so this tap only succeeds once the sheet's own Rename
        // entry is gone and the dialog's button is the only one.
        compose.onNodeWithText("Rename").tap()
        dialogClosed()
        waitFor("Papers")
        sheet("Papers", "Check")
        // No folders below Papers, its one file, and that file's 3 bytes from "abc".
        waitFor("0 folders, 1 file, 3 B")
        compose.onNodeWithText("OK").tap()
        sheet("Papers", "Move to\u2026")
        // Archive is also a row in the list behind the dialog, so the match is limited to nodes
        // inside a dialog.
        compose.onNode(hasText("Archive") and hasAnyAncestor(isDialog())).tap()
        waitGone("Papers")
        assertEquals(listOf("Papers"), runBlocking { api.getFolderContents(archive.id) }.folders.map { it.name })

        compose.onNodeWithText("Archive").tap()
        waitFor("Papers")
        sheet("Papers", "Delete")
        // This is the dialog's confirm button. Papers still holds a.txt, and the stub server
        // answers 409 to a non-empty folder unless recursive=1 is sent.
        compose.onNodeWithText("Delete").tap()
        waitGone("Papers")
        // Used storage falls to 0 only if a.txt was removed along with its folder.
        assertEquals(0, runBlocking { api.getCurrentUser() }.storage.usedBytes)
    }

    @Test
    fun fileSheetRenamesMovesToTheRootDownloadsAndDeletes() {
        signIn()
        val docs = runBlocking { api.createFolder("Docs", null) }
        upload("a.txt", "a", docs.id)
        upload("c.txt", "c", docs.id)
        waitFor("Docs")
        compose.onNodeWithText("Docs").tap()
        waitFor("a.txt")
        sheet("a.txt", "Rename")
        compose.onNodeWithTag("name").performTextReplacement("b.txt")
        compose.onNodeWithText("Rename").tap()
        dialogClosed()
        waitFor("b.txt")
        sheet("c.txt", "Move to\u2026")
        // Root is the move dialog's entry for the top level.
        compose.onNode(hasText("Root") and hasAnyAncestor(isDialog())).tap()
        waitFor("Moved c.txt")
        waitGone("c.txt")

        sheet("b.txt", "Download")
        // Only the start message is checked; no downloaded bytes are.
        waitFor("Downloading b.txt")

        sheet("b.txt", "Delete")
        compose.onNodeWithText("Delete").tap()
        waitFor("Deleted b.txt")
        assertEquals(emptyList<FileEntry>(), runBlocking { api.getFolderContents(docs.id) }.files)
        // The rename and move both reached the server: Docs is empty and the root holds c.txt.
        assertEquals(listOf("c.txt"), runBlocking { api.getFolderContents(null) }.files.map { it.name })
    }

    @Test
    fun multiSelectDeletesAndMovesTheChosenFileAndSaysSo() {
        signIn()
        val old = runBlocking { api.createFolder("Old", null) }
        upload("a.txt", "a")
        upload("b.txt", "b")
        waitFor("b.txt")
        // A long click starts selection with a.txt chosen.
        compose.onNodeWithText("a.txt").performTouchInput { longClick() }
        // Tapping the selection count opens the actions for the chosen files.
        compose.onNodeWithText("1 selected").tap()
        compose.onNodeWithText("Delete").tap()
        compose.onNodeWithText("Delete 1 file?").assertExists()
        // This second Delete is the confirm button of the dialog asserted just above.
        compose.onNodeWithText("Delete").tap()
        waitFor("Deleted 1 file")
        waitGone("a.txt")
        assertEquals(listOf("b.txt"), runBlocking { api.getFolderContents(null) }.files.map { it.name })

        compose.onNodeWithText("b.txt").performTouchInput { longClick() }
        compose.onNodeWithText("1 selected").tap()
        compose.onNodeWithText("Move to\u2026").tap()
        compose.onNodeWithText("Move 1 file").assertExists()
        compose.onNode(hasText("Old") and hasAnyAncestor(isDialog())).tap()
        waitFor("Moved 1 file")
        // The server now lists b.txt inside Old.
        assertEquals(listOf("b.txt"), runBlocking { api.getFolderContents(old.id) }.files.map { it.name })
    }

    @Test
    fun openingATextFileShowsItsText() {
        signIn()
        upload("poem.md", "Roses are red")
        waitFor("poem.md")
        compose.onNodeWithText("poem.md").tap()
        // The file's text appears on screen, so the viewer fetched and showed its content.
        waitFor("Roses are red")
    }

    @Test
    fun listErrorOffersTryAgainWhileNothingLoadedAndBackToRootInAFolder() {
        signIn()
        val port = app.server.baseUrl.substringAfterLast(':').trimEnd('/').toInt()
        app.server.stop()
        // With the server stopped, the first listing fails and offers a retry.
        waitFor("Try again")
        compose.onNodeWithText("Couldn't reach the server. Check your connection and try again.").assertExists()
        // At the root there is nowhere to go back to, so only Try again is offered.
        compose.onNodeWithText("Back to Root").assertDoesNotExist()

        // The new server starts with no accounts or sessions.
        val again = StubServer(port)
        try {
            // Creates the account again on the new server.
            signIn()
            val gone = runBlocking { api.createFolder("Gone", null) }
            compose.onNodeWithText("Try again").tap()
            waitFor("Gone")
            // Removed through the api while it is still listed on screen, so tapping it opens a
            // folder the server no longer has.
            runBlocking { api.deleteFolder(gone.id, true) }
            compose.onNodeWithText("Gone").tap()
            waitFor("That folder doesn't exist.")
            // Inside a folder the error also offers a way back to the root, which is empty on this
            // server.
            compose.onNodeWithText("Back to Root").tap()
            waitFor("Nothing here yet")
        } finally {
            // Stops the second server even when the test fails, freeing the port.
            again.stop()
        }
    }
}
