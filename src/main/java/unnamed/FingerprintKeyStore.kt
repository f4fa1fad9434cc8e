package unnamed

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import android.security.keystore.KeyProperties
import android.util.AtomicFile
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.io.File
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 * Fingerprint unlock: a copy of the master key sealed under a key-store key that needs the user's fingerprint
 * ("fairyshare_fingerprint_key"), with the account and key version it belongs to.
 */
class FingerprintKeyStore(context: Context) {
    val keyFile = AtomicFile(File(context.filesDir, "fingerprint_key"))

    @Serializable
    data class Info(val accountId: String, val version: Int, val key: EncryptedPayload)

    fun readInfo(): Info? = readText()?.let { runCatching { Json.decodeFromString(Info.serializer(), it) }.getOrNull() }

    fun readText(): String? = if (keyFile.baseFile.exists()) keyFile.readFully().decodeToString() else null

    /** Seals the master key for fingerprint unlock; the prompt must have succeeded just before. */
    fun enable(accountId: String, version: Int, masterKey: ByteArray) {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey())
        val sealed = EncryptedPayload(encode(cipher.iv), encode(cipher.doFinal(masterKey)))
        write(Info(accountId, version, sealed))
    }

    /** The master key from the key file's text, or null when it can't be unsealed. */
    fun decode(text: String): ByteArray? = runCatching {
        val sealed = Json.decodeFromString(Info.serializer(), text).key
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(128, Base64.getDecoder().decode(sealed.iv)))
        cipher.doFinal(Base64.getDecoder().decode(sealed.ciphertext))
    }.getOrNull()

    /** Stamps the sealed key with the server's new key version (the master key itself didn't change). */
    fun updateVersion(version: Int) {
        readInfo()?.let { write(it.copy(version = version)) }
    }

    /** Shows the system's fingerprint prompt and waits for its answer. */
    suspend fun authenticate(context: Context): BiometricResult = suspendCancellableCoroutine { continuation ->
        val signal = CancellationSignal()
        continuation.invokeOnCancellation { signal.cancel() }
        BiometricPrompt.Builder(context)
            .setTitle("Unlock encryption")
            .setNegativeButton("Cancel", context.mainExecutor) { _, _ -> if (continuation.isActive) continuation.resumeWith(Result.success(Cancelled)) }
            .build()
            .authenticate(signal, context.mainExecutor, BiometricAuthCallback(continuation))
    }

    private fun write(info: Info) {
        val stream = keyFile.startWrite()
        try {
            stream.write(Json.encodeToString(Info.serializer(), info).toByteArray())
            keyFile.finishWrite(stream)
        } catch (e: Exception) {
            keyFile.failWrite(stream)
            throw e
        }
    }

    private fun encode(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)

    private fun secretKey() = KeyStorage.keyStoreKey("fairyshare_fingerprint_key") {
        setUserAuthenticationParameters(30, KeyProperties.AUTH_BIOMETRIC_STRONG)
    }
}
