/*
 * Checks ComponentHolder's MediaStore bookkeeping under Robolectric by reading the insert and
 * update statements that the shadow content resolver records. It also checks which local upload
 * copies releaseEntry deletes.
 */
package party.magicalgirl.share.transfers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ComponentHolder
import unnamed.Transfer
import unnamed.TransferKind
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadStorageTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val storage = ComponentHolder(context, 6.toByte())

    private fun download(name: String, folder: String?) =
        Transfer(TransferKind.Download, name, "text/plain; charset=utf-8", 3L, null, null, false, "f1", folder, false, null, null, 0x20080)

    @Test
    fun pendingDownloadIsFiledUnderDownloadsThenPublished() {
        // The first insert uses a name containing a slash, a folder and a type with parameters;
        // the second uses no folder and a type that does not parse.
        val uri = storage.createPendingDownload(download("notes/a.txt", "Work"), "text/plain; charset=utf-8")
        storage.createPendingDownload(download("b.bin", null), "not a type")
        val (inFolder, atRoot) = shadowOf(context.contentResolver).insertStatements.map { it.contentValues }
        // The slash becomes an underscore, the type loses its parameters, the folder goes under
        // Download, and the row starts out pending.
        assertEquals(listOf("notes_a.txt", "text/plain", "Download/Work", 1),
            listOf(inFolder.getAsString("_display_name"), inFolder.getAsString("mime_type"), inFolder.getAsString("relative_path"), inFolder.getAsInteger("is_pending")))
        // Without a folder the path is Download itself, and an unparsable type becomes
        // application/octet-stream.
        assertEquals(listOf("Download", "application/octet-stream"), listOf(atRoot.getAsString("relative_path"), atRoot.getAsString("mime_type")))

        storage.finishPending(uri)
        // Publishing is a single update on the same URI that clears is_pending.
        val update = shadowOf(context.contentResolver).updateStatements.single()
        assertEquals(uri, update.uri.toString())
        assertEquals(0, update.contentValues.getAsInteger("is_pending"))
    }

    @Test
    fun releasingAnUploadDeletesOnlyItsLocalCopy() {
        val copy = File(context.filesDir, "pending-uploads/a.txt").apply { parentFile!!.mkdirs(); writeText("a") }
        // A copy under the app's pending-uploads folder is removed on release.
        storage.releaseEntry(Transfer(TransferKind.Upload, "a.txt", "text/plain", 1L, null, copy.path, false, null, null, false, null, null, 0x20000))
        assertFalse(copy.exists())

        val kept = File(context.filesDir, "kept.txt").apply { writeText("b") }
        // A file elsewhere in the app's files, passed with a different last argument, survives
        // release.
        storage.releaseEntry(Transfer(TransferKind.Upload, "kept.txt", "text/plain", 1L, null, kept.path, false, null, null, false, null, null, 0x20080))
        assertTrue(kept.exists())
    }
}
