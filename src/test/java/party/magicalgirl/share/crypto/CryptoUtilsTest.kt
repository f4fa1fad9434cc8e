/*
 * Checks CryptoUtils.argon2Hash against BouncyCastle's Argon2id version 1.3 generator. Both are
 * given the same salt, cost settings and NFKC-normalized UTF-8 password, for two parameter sets.
 */
package party.magicalgirl.share.crypto

import org.bouncycastle.crypto.generators.Argon2BytesGenerator
import org.bouncycastle.crypto.params.Argon2Parameters
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CryptoUtils
import java.text.Normalizer

@RunWith(RobolectricTestRunner::class)
class CryptoUtilsTest {
    /** The app's own Argon2 (CryptoUtils with MultiSlotHolder kind 1) equals BouncyCastle's Argon2id v1.3. */
    @Test
    fun argon2HashEqualsArgon2idVersion13() {
        // The non-ASCII letters make the match depend on both sides normalizing to NFKC and
        // encoding to UTF-8 the same way.
        val password = "Ångström passphrase"
        val salt = "0123456789abcdef".toByteArray()
        // (memory KiB, iterations, lanes): the app's setting, then several lanes and memory that rounds down.
        for ((memory, iterations, lanes) in listOf(Triple(65536, 3, 1), Triple(1000, 2, 3))) {
            // 32 bytes is the length argon2Hash's output must have to compare equal.
            val expected = ByteArray(32)
            Argon2BytesGenerator().apply {
                init(
                    Argon2Parameters.Builder(Argon2Parameters.ARGON2_id).withVersion(Argon2Parameters.ARGON2_VERSION_13)
                        .withSalt(salt).withMemoryAsKB(memory).withIterations(iterations).withParallelism(lanes).build(),
                )
                generateBytes(Normalizer.normalize(password, Normalizer.Form.NFKC).toByteArray(), expected)
            }
            assertArrayEquals(expected, CryptoUtils.argon2Hash(password, salt, memory, iterations, lanes))
        }
    }
}
