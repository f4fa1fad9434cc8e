package unnamed

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.AtomicFile
import kotlinx.serialization.json.Json
import java.io.File
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/** This phone's copy of the master key: a file of IV and AES-GCM ciphertext under a key of the Android key store. */
class KeyStorage(context: Context) {
    val file = AtomicFile(File(context.filesDir, "master_key"))

    /** The stored key, or null when there is none or it can't be read. */
    fun readKey(): StoredMasterKey? = try {
        val bytes = file.readFully()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(128, bytes, 0, 12))
        Json.decodeFromString(StoredMasterKey.serializer(), cipher.doFinal(bytes, 12, bytes.size - 12).decodeToString())
    } catch (e: Exception) {
        null
    }

    fun clear() = file.delete()

    companion object {
        private const val ALIAS = "fairyshare_master_key"

        /** The key store's AES key that seals the stored master key, made on first use. */
        @JvmStatic
        fun secretKey(): SecretKey = keyStoreKey(ALIAS) {}

        /** The AES-256-GCM key under alias in the Android key store, made with the given settings when missing. */
        fun keyStoreKey(alias: String, settings: KeyGenParameterSpec.Builder.() -> Unit): SecretKey {
            val store = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            (store.getKey(alias, null) as SecretKey?)?.let { return it }
            val spec = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .apply(settings)
                .build()
            return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore").run {
                init(spec)
                generateKey()
            }
        }
    }
}
