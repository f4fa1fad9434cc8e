/*
 * Checks FileKey's streaming encryption against its file decryption. Plaintexts are encrypted
 * through the stream wrap in 7000-byte writes into temporary files, then decrypted into new files
 * and compared byte for byte. A second test alters, truncates or re-keys the output and expects
 * decryption to throw GeneralSecurityException.
 */
package party.magicalgirl.share.crypto

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.FileKey
import java.security.GeneralSecurityException
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class FileKeyTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A fixed seed, so every run derives keys from the same 32 bytes.
     */
    private val masterKey = Random(1).nextBytes(32)

    private fun encrypted(plain: ByteArray, key: FileKey = FileKey(masterKey, "acct")) = folder.newFile().apply {
        // Written in odd pieces, as an upload's copy loop does; close() seals the last segment.
        outputStream().use { out -> key.encrypt(out).use { enc -> plain.asList().chunked(7000).forEach { enc.write(it.toByteArray()) } } }
    }

    /** The upload wrap's output decrypts back (empty, one segment, exactly one full segment, several). */
    @Test
    fun encryptWrapThenDecryptFileGivesThePlaintext() {
        val key = FileKey(masterKey, "acct")
        for (size in listOf(0, 100, 65536 - 40 - 16, 200_000)) {
            val plain = Random(size).nextBytes(size)
            val source = encrypted(plain)
            // The written length must equal what encryptedSize predicts for the plaintext size,
            // including for 0 bytes.
            assertEquals(key.encryptedSize(size.toLong()), source.length())
            val target = folder.newFile()
            key.decryptFile(source, target)
            assertArrayEquals(plain, target.readBytes())
        }
    }

    @Test
    fun changedCutOrForeignFilesAreRefused() {
        val plain = Random(2).nextBytes(150_000)
        val changed = encrypted(plain).apply { writeBytes(readBytes().also { it[100] = (it[100] + 1).toByte() }) }
        // Keeps only the first 65536 bytes of a 150000-byte plaintext's output, so the later
        // segments are missing.
        val cut = encrypted(plain).apply { writeBytes(readBytes().copyOf(65536)) }
        // Uses the same master key under another account name, so the derived key differs.
        val otherAccount = encrypted(plain, FileKey(masterKey, "someone-else"))
        for (file in listOf(changed, cut, otherAccount)) {
            assertThrows(GeneralSecurityException::class.java) { FileKey(masterKey, "acct").decryptFile(file, folder.newFile()) }
        }
    }
}
