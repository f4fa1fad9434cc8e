/*
 * Exercises the file, folder, transfer and share-link calls of the container's api client against
 * the stub server. A @Before sign-up gives every test a session. Helpers upload text as UploadFile
 * objects and download into memory while recording progress. Tests chain calls and then check side
 * effects through later calls, such as used storage, recent files and share download counts. One
 * test replaces the stub with a raw socket server that cuts a reply short mid-body.
 */
package party.magicalgirl.share.api

import java.io.ByteArrayOutputStream
import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import party.magicalgirl.share.StubServerApp
import unnamed.ApiErrorCode
import unnamed.ApiException
import unnamed.FileEntry
import unnamed.FileReadException
import unnamed.FilesApiClient
import unnamed.NoSelection
import unnamed.PresentField
import unnamed.ShareTarget
import unnamed.ShareTargetType
import unnamed.ShareUpdate
import unnamed.UploadFile

/** The API calls behind browsing, file and folder actions, transfers and share links, as the container joins them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubServerApp::class)
class FilesApiJobsTest {
    private val app = RuntimeEnvironment.getApplication() as StubServerApp
    private val api = app.container.api

    /**
     * Robolectric gives each test its own application, so the same address is signed up afresh for
     * every test.
     */
    @Before
    fun signIn() = runBlocking { app.container.accounts.signUp("ann@example.com", "password1", null) }

    private fun upload(name: String, text: String, folderId: String? = null, progress: (Long) -> Unit = {}): FileEntry {
        // The size passed is the byte count. The stream factory opens a new stream each time it is
        // called.
        val bytes = text.toByteArray()
        return runBlocking { api.uploadFile(UploadFile(name, bytes.size.toLong(), "text/plain", { bytes.inputStream() }), folderId, progress) }
    }

    private fun download(file: FileEntry, offset: Long = 0, progress: MutableList<Long> = mutableListOf()): String {
        val out = ByteArrayOutputStream()
        // downloadFile hands the sink factory the offset it will write from. The assertion
        // requires that this is the requested offset, and out collects the bytes in memory.
        runBlocking { api.downloadFile(file.id, offset, { at -> assertEquals(offset, at); out }, { progress += it }) }
        return out.toString()
    }

    /**
     * Returns any throwable, so tests cast to ApiException only where they need its fields; !!
     * fails the test if block succeeds.
     */
    private fun <T> failure(block: suspend () -> T): Throwable = runCatching { runBlocking { block() } }.exceptionOrNull()!!

    @Test
    fun browseListsFoldersThenFilesStampedWithTheirFolder() {
        val photos = runBlocking { api.createFolder("Photos", null) }
        val sent = mutableListOf<Long>()
        upload("notes.txt", "hello world", progress = { sent += it })
        upload("cat.txt", "meow", photos.id)
        // Progress reports a running byte total, so its last value is all 11 bytes of hello world.
        assertEquals(11L, sent.last())

        val root = runBlocking { api.getFolderContents(null) }
        assertEquals(listOf("Photos"), root.folders.map { it.name })
        // Root files carry a null folderId; files inside Photos carry its id.
        assertEquals(listOf("notes.txt" to null), root.files.map { it.name to it.folderId })
        val inside = runBlocking { api.getFolderContents(photos.id) }
        assertEquals(listOf("cat.txt" to photos.id), inside.files.map { it.name to it.folderId })
        // Used storage adds both uploads: 11 + 4 = 15 bytes.
        assertEquals(15L, runBlocking { api.getCurrentUser() }.storage.usedBytes)
    }

    @Test
    fun searchMatchesFolderAndFileNames() {
        val photos = runBlocking { api.createFolder("Cat photos", null) }
        upload("cat.txt", "meow", photos.id)
        upload("dog.txt", "woof")
        // Search ignores case: CAT matches Cat photos and cat.txt but not dog.txt.
        val found = runBlocking { api.searchFiles("CAT") }
        assertEquals(listOf("Cat photos") to listOf("cat.txt"), found.folders.map { it.name } to found.files.map { it.name })
    }

    @Test
    fun folderActionsAndTheirRules() {
        val outer = runBlocking { api.createFolder("Outer", null) }
        val inner = runBlocking { api.createFolder("Inner", outer.id) }
        upload("a.txt", "12345", inner.id)
        runBlocking { api.renameFolder(inner.id, "Middle") }
        val summary = runBlocking { api.getFolderSummary(outer.id) }
        // Outer's only direct child is the folder, yet the file count is 1 and the size is 5, so
        // the summary counts nested contents.
        assertEquals(Triple(1, 1, 5L), Triple(summary.folderCount, summary.fileCount, summary.totalSize))

        // Moving Outer under its own child is refused on parent_id.
        val intoItself = failure { api.moveFolder(outer.id, inner.id) } as ApiException
        assertEquals(ApiErrorCode.Invalid to "parent_id", intoItself.errorCode to intoItself.field)
        // A name of only spaces counts as no name.
        assertEquals("Enter a name.", failure { api.createFolder(" ", null) }.message)
        runBlocking { api.moveFolder(inner.id, null) }
        // Moving to a null parent puts Middle at the top level beside Outer. The names are sorted
        // so the check does not depend on listing order.
        assertEquals(listOf("Middle", "Outer"), runBlocking { api.listFolders() }.map { it.name }.sorted())

        // Deleting a non-empty folder without the flag is a Conflict. With the flag, its file goes
        // too, and used storage falls back to 0.
        assertEquals(ApiErrorCode.Conflict, (failure { api.deleteFolder(inner.id, false) } as ApiException).errorCode)
        runBlocking { api.deleteFolder(inner.id, true) }
        assertEquals(listOf("Outer"), runBlocking { api.listFolders() }.map { it.name })
        assertEquals(0L, runBlocking { api.getCurrentUser() }.storage.usedBytes)
    }

    @Test
    fun fileActionsAndBulkDelete() {
        val folder = runBlocking { api.createFolder("Docs", null) }
        val a = upload("a.txt", "first")
        val b = upload("b.txt", "second")
        assertEquals("c.txt", runBlocking { api.renameFile(a.id, "c.txt") }.name)
        runBlocking { api.moveFile(a.id, folder.id) }
        assertEquals(listOf("c.txt"), runBlocking { api.getFolderContents(folder.id) }.files.map { it.name })
        // The renamed and moved file lists ahead of b.txt, though it was uploaded first.
        assertEquals(listOf("c.txt", "b.txt"), runBlocking { api.getRecentFiles(5) }.map { it.name })
        // The id from the upload still downloads the file after the rename and the move.
        assertEquals("first", download(a))

        runBlocking { api.deleteFile(a.id) }
        // Deleting the same file twice gives NotFound.
        assertEquals(ApiErrorCode.NotFound, (failure { api.deleteFile(a.id) } as ApiException).errorCode)
        // The id already deleted is not counted, so bulk delete reports 1.
        assertEquals(1, runBlocking { api.deleteFiles(listOf(a.id, b.id)) })
        assertTrue(runBlocking { api.getRecentFiles(5) }.isEmpty())
    }

    @Test
    fun aReplyCutOffWhileItsBodyIsReadFailsAsNoAnswer() {
        // Port 0 takes any free port, and a backlog of 1 is enough for the single connection.
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread {
            server.accept().use {
                val request = it.getInputStream().bufferedReader()
                // Reads the request up to the blank line that ends its headers.
                while (request.readLine().isNotEmpty()) {}
                // The reply promises 100 bytes of body but sends only the 10 bytes of {"folders"
                // and then closes, so the client reaches end of stream while reading.
                it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"folders\"".toByteArray())
            }
        }
        val cut = FilesApiClient("http://${server.inetAddress.hostAddress}:${server.localPort}/".toHttpUrl(), OkHttpClient())
        // withTimeout stops the test after 10 s if the client hangs. The cut-off body gets the
        // same message as an unreachable server.
        val failed = failure { withTimeout(10_000) { cut.getFolderContents(null) } } as ApiException
        assertEquals("Couldn't reach the server. Check your connection and try again.", failed.message)
        server.close()
    }

    @Test
    fun downloadResumesFromItsOffsetWithRange() {
        val file = upload("long.txt", "0123456789")
        val progress = mutableListOf<Long>()
        // Offset 4 skips 0123 and leaves 456789. Progress counts from the start of the file, so
        // its last value is 10, not 6.
        assertEquals("456789", download(file, 4, progress))
        assertEquals(10L, progress.last())
    }

    @Test
    fun uploadWritesThroughItsWrapperAndKeepsLocalReadErrorsApart() {
        // Only write(Int) is overridden. FilterOutputStream routes array writes through it, so
        // every byte is uppercased, as the downloaded MEOW shows.
        val upper = { out: OutputStream -> object : FilterOutputStream(out) { override fun write(b: Int) = out.write(Character.toUpperCase(b)) } }
        val wrapped = runBlocking { api.uploadFile(UploadFile("w.txt", null, "text/plain", { "meow".byteInputStream() }, upper), null) {} }
        assertEquals("MEOW", download(wrapped))

        val unreadable = UploadFile("gone.txt", null, "text/plain", { throw IOException("no such file") })
        // An exception while opening the local stream comes out as FileReadException, not
        // ApiException, so a local read failure can be told apart from a server one.
        assertTrue(failure { api.uploadFile(unreadable, null) {} } is FileReadException)
    }

    @Test
    fun shareLinksAreMadeListedServedAndRevoked() {
        val file = upload("cat.txt", "meow")
        val target = ShareTarget(ShareTargetType.File, file.id, file.name)
        val link = runBlocking { api.createShare(target) }
        assertEquals(listOf(link.id), runBlocking { api.getShares(target) }.map { it.id })

        // The link is fetched with the api's own OkHttpClient, as a visitor would open it; the
        // body is the file's text.
        val served = api.client.newCall(Request.Builder().url(api.getShareUrl(link)).build()).execute().use { it.body.string() }
        assertEquals("meow", served)
        // That single fetch counts as one download.
        assertEquals(1L, runBlocking { api.listAllShares() }.single().downloadCount)

        runBlocking { api.deleteShare(link.id) }
        assertTrue(runBlocking { api.getShares(target) }.isEmpty())
    }

    @Test
    fun shareUpdateKeepsAbsentFieldsAndClearsNullOnes() {
        val folder = runBlocking { api.createFolder("Shared", null) }
        val link = runBlocking { api.createShare(ShareTarget(ShareTargetType.Folder, folder.id, folder.name)) }
        val limited = runBlocking { api.updateShare(link.id, ShareUpdate(expiresInHours = PresentField(24), maxDownloads = PresentField(3L), password = PresentField("open sesame"))) }
        assertEquals(Triple(3L, true, "Shared"), Triple(limited.maxDownloads, limited.hasPassword, limited.itemName))

        // PresentField(null) clears the password. The fields left out of this update keep their
        // values.
        val kept = runBlocking { api.updateShare(link.id, ShareUpdate(password = PresentField(null))) }
        assertEquals(Triple(3L, false, limited.expiresAt), Triple(kept.maxDownloads, kept.hasPassword, kept.expiresAt))
        // Here the second parameter is maxDownloads. Nulling it clears the limit, while
        // NoSelection leaves the expiry as it was.
        val cleared = runBlocking { api.updateShare(link.id, ShareUpdate(NoSelection, PresentField(null), NoSelection)) }
        assertEquals(null to limited.expiresAt, cleared.maxDownloads to cleared.expiresAt)

        // A three-character share password is refused on the password field.
        val short = failure { api.updateShare(link.id, ShareUpdate(password = PresentField("abc"))) } as ApiException
        assertEquals(ApiErrorCode.Invalid to "password", short.errorCode to short.field)
        // With a limit of 1, one fetch uses the link up, and listAllShares no longer lists it.
        runBlocking { api.updateShare(link.id, ShareUpdate(maxDownloads = PresentField(1L))) }
        api.client.newCall(Request.Builder().url(api.getShareUrl(link)).build()).execute().close()
        assertTrue("a used-up link is no longer active", runBlocking { api.listAllShares() }.isEmpty())
    }
}
