// STAND-IN for the device's MediaStore (authority "media"), which Robolectric doesn't have: the Downloads rows the
// app inserts, updates (is_pending), opens for writing or reading, and deletes. Each row's bytes are a file in the
// app's files folder, its values are kept in memory. Tests register it with
// Robolectric.buildContentProvider(...).create("media").
package stubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

open class MediaStoreStandIn : ContentProvider() {
    val rows = mutableMapOf<Uri, ContentValues>()

    fun file(uri: Uri) = File(context!!.filesDir, "media-" + uri.lastPathSegment)

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentUris.withAppendedId(uri, rows.size + 1L)
        rows[row] = ContentValues(values)
        file(row).writeBytes(ByteArray(0))
        return row
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        val row = rows[uri] ?: return 0
        row.putAll(values)
        return 1
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        file(uri).delete()
        return if (rows.remove(uri) != null) 1 else 0
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) = null

    override fun getType(uri: Uri) = null
}
