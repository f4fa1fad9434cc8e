/*
 * Checks that a queue of Transfer records survives a JSON round trip unchanged through a kotlinx
 * ListSerializer, and that a stored record holding only its kind and name decodes with default
 * values. A record with only its kind fails with MissingFieldException.
 */
package party.magicalgirl.share.transfers

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Transfer
import unnamed.TransferKind
import unnamed.TransferStatus

@RunWith(RobolectricTestRunner::class)
class TransferRecordTest {
    private val queue = ListSerializer(Transfer.Companion.serializer())

    @Test
    fun queuePersistsAndOldRecordsGetDefaults() {
        val upload = Transfer(TransferKind.Upload, "a/b.txt", "text/plain", 5L, "f1", "content://x", true, null, null, false, "old", null, 0x20000)
        val failed = Transfer.copy(upload, null, null, true, null, null, null, TransferStatus.Failed, "Unlock encryption to continue.", 2, 9L, 8)
        val json = Json.encodeToString(queue, listOf(upload, failed))
        assertEquals(listOf(upload, failed), Json.decodeFromString(queue, json))

        val bare = Json.decodeFromString(queue, """[{"kind":"Download","name":"n"}]""").single()
        // The defaults checked are the mime type application/octet-stream, Pending status, zero
        // attempts and localCopy false.
        assertEquals(listOf("application/octet-stream", TransferStatus.Pending, 0, false), listOf(bare.mimeType, bare.status, bare.attempts, bare.localCopy))
        assertThrows(MissingFieldException::class.java) { Json.decodeFromString(queue, """[{"kind":"Upload"}]""") }
    }
}
