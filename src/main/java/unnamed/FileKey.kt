package unnamed

import java.io.DataInputStream
import java.io.File
import java.io.OutputStream
import java.nio.ByteBuffer
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts and decrypts whole files with the account's master key. The format is streaming AES-256-GCM with a key
 * per file (the layout of MultiSlotHolder kind 0):
 * - header: its length (40), a random 32-byte salt, a random 7-byte nonce prefix; the file's key is
 *   HKDF-SHA256(master key, salt, "fairyshare-key-v1|file|<account>");
 * - then segments of 64 KiB of ciphertext (the first 40 bytes shorter, the last shorter or equal), each sealed
 *   with the nonce prefix ‖ segment number (4 bytes, big-endian) ‖ 1 for the last segment, else 0.
 */
class FileKey(masterKey: ByteArray, accountId: String) {
    private val params = StreamCipherParams(masterKey, 32)
    private val aad = CryptoUtils.buildKeyInput("file", accountId)

    /** The upload wrap: what is written to the result reaches out encrypted; close() seals the last segment and flushes out, leaving it open. */
    fun encrypt(out: OutputStream): OutputStream = EncryptingStream(out)

    /** The encrypted size of a file of plainSize bytes. */
    fun encryptedSize(plainSize: Long): Long {
        val header = params.headerLength()
        val first = SEGMENT - header - TAG
        val segments = if (plainSize <= first) 1 else 1 + (plainSize - first + SEGMENT - TAG - 1) / (SEGMENT - TAG)
        return header + plainSize + TAG * segments
    }

    /** Decrypts source into target; a changed, cut or foreign file throws GeneralSecurityException. */
    fun decryptFile(source: File, target: File) {
        val decrypter = MultiSlotHolder(params)
        DataInputStream(source.inputStream().buffered()).use { input ->
            target.outputStream().buffered().use { output ->
                val header = ByteArray(params.headerLength())
                input.readFully(header)
                decrypter.initDecryption(ByteBuffer.wrap(header), aad)
                val key = decrypter.primaryRef as SecretKeySpec
                val cipher = decrypter.secondaryRef as Cipher
                var remaining = source.length() - header.size
                var segment = 0
                var size = SEGMENT - header.size
                while (true) {
                    val chunk = ByteArray(minOf(size.toLong(), remaining).toInt())
                    input.readFully(chunk)
                    remaining -= chunk.size
                    cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, nonce(decrypter.tertiaryRef as ByteArray, segment++, remaining == 0L)))
                    output.write(cipher.doFinal(chunk))
                    if (remaining == 0L) break
                    size = SEGMENT
                }
            }
        }
    }

    private inner class EncryptingStream(private val out: OutputStream) : OutputStream() {
        private val prefix = CryptoUtils.randomBytes(7)
        private val key: SecretKeySpec
        private val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        private var buffer = ByteArray(SEGMENT - params.headerLength() - TAG)
        private var filled = 0
        private var segment = 0
        private var closed = false

        init {
            val salt = CryptoUtils.randomBytes(params.saltSize)
            key = params.deriveKey(salt, aad)
            out.write(params.headerLength())
            out.write(salt)
            out.write(prefix)
        }

        override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)

        override fun write(b: ByteArray, off: Int, len: Int) {
            var offset = off
            var left = len
            while (left > 0) {
                // A full segment is sealed only once more data comes, so the last one is always known.
                if (filled == buffer.size) seal(false)
                val count = minOf(left, buffer.size - filled)
                System.arraycopy(b, offset, buffer, filled, count)
                filled += count
                offset += count
                left -= count
            }
        }

        override fun close() {
            if (closed) return
            closed = true
            seal(true)
            out.flush()
        }

        private fun seal(last: Boolean) {
            cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, nonce(prefix, segment++, last)))
            out.write(cipher.doFinal(buffer, 0, filled))
            filled = 0
            if (buffer.size != SEGMENT - TAG) buffer = ByteArray(SEGMENT - TAG)
        }
    }

    private companion object {
        const val SEGMENT = 65536
        const val TAG = 16

        fun nonce(prefix: ByteArray, segment: Int, last: Boolean): ByteArray =
            ByteBuffer.allocate(12).put(prefix).putInt(segment).put(if (last) 1 else 0).array()
    }
}
