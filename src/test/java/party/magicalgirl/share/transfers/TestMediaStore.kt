package party.magicalgirl.share.transfers

import android.content.ContentValues
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CountDownLatch
import org.robolectric.Shadows.shadowOf
import stubs.MediaStoreStandIn

/** The MediaStore stand-in with test hooks: [failAfter] makes the next row's first writer fail after that many bytes; [gate] holds the next insert. */
class TestMediaStore : MediaStoreStandIn() {
    /**
     * Records every mode passed to openFile, in order, such as wa or wt.
     */
    val modes = mutableListOf<String>()
    var failAfter = -1
    var gate: CountDownLatch? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        gate?.await()
        val row = super.insert(uri, values)
        // The limit is read and reset at once, so only the row inserted next gets the failing
        // stream.
        val limit = failAfter.also { failAfter = -1 }
        var used = limit < 0
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(row) {
            // The first writer opened for the row gets the failing stream; any later writer gets
            // null from the supplier.
            if (used) null else FailingStream(file(row), limit).also { used = true }
        }
        return row
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        modes += mode
        return super.openFile(uri, mode)
    }

    private class FailingStream(file: File, private var left: Int) : FileOutputStream(file) {
        override fun write(b: ByteArray, off: Int, len: Int) {
            // Writes whatever still fits, then throws, so the file ends at exactly the limit: with
            // 70000 allowed, the file holds 70000 bytes.
            if (len > left) {
                super.write(b, off, left)
                throw IOException("Disk full")
            }
            left -= len
            super.write(b, off, len)
        }
    }
}
