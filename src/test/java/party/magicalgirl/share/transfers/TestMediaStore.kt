package party.magicalgirl.share.transfers

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CountDownLatch
import org.robolectric.Shadows.shadowOf

/**
 * STAND-IN for the phone's MediaStore (authority "media") in tests: each inserted row is a file. [failAfter] makes the
 * next row's first writer fail after that many bytes; [gate] holds the next insert until it opens.
 */
class TestMediaStore : ContentProvider() {
    val rows = mutableMapOf<Uri, ContentValues>()
    val modes = mutableListOf<String>()
    var failAfter = -1
    var gate: CountDownLatch? = null

    fun file(uri: Uri) = File(context!!.filesDir, "media-" + uri.lastPathSegment)

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        gate?.await()
        val row = ContentUris.withAppendedId(uri, rows.size + 1L)
        rows[row] = ContentValues(values)
        file(row).writeBytes(ByteArray(0))
        val limit = failAfter.also { failAfter = -1 }
        var used = limit < 0
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(row) {
            if (used) null else FailingStream(file(row), limit).also { used = true }
        }
        return row
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        rows[uri]?.putAll(values)
        return 1
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        file(uri).delete()
        return if (rows.remove(uri) != null) 1 else 0
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        modes += mode
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
    }

    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null

    override fun getType(uri: Uri) = null

    private class FailingStream(file: File, private var left: Int) : FileOutputStream(file) {
        override fun write(b: ByteArray, off: Int, len: Int) {
            if (len > left) {
                super.write(b, off, left)
                throw IOException("Disk full")
            }
            left -= len
            super.write(b, off, len)
        }
    }
}
