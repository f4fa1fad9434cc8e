/*
 * Wraps an account's master key under a passphrase or under a fresh random recovery key, and
 * stores the updated header. Both methods load the current header and key, add one wrapped copy of
 * the master key to the header, register the encoded header to get a version, and save the key
 * under that version. Fingerprint keys are updated only while store.enabledState is true.
 */
package unnamed

import java.util.Arrays
import java.util.Base64

class PassphraseEncryptor(
    val store: MasterKeyStore,
) {
    suspend fun run(passphrase: String, accountId: String) {
        val passphraseError = if (passphrase.length < 12) "Use at least 12 characters." else null
        // Passphrases shorter than 12 characters throw IllegalArgumentException before any key is
        // loaded.
        require(passphraseError == null)

        val (headerJson, masterKey) = store.loadKey(accountId)
        val salt = CryptoUtils.randomBytes(16)
        val encryptionKey = CryptoUtils.argon2Hash(passphrase, salt, 65536, 3, 1)
        val header = CryptoUtils.parseParams(headerJson)
        val encodedSalt = Base64.getEncoder().encodeToString(salt)
        val updated = header.copy(
            passphraseSalt = encodedSalt,
            passphraseWrappedKey = CryptoUtils.encrypt(masterKey, encryptionKey, CryptoUtils.buildKeyInput("passphrase", accountId)),
        )
        // The derived key is cleared once wrapping is done. Only its first 32 bytes are zeroed.
        Arrays.fill(encryptionKey, 0, 32, 0.toByte())
        val encodedHeader = CryptoUtils.codec.encodeToString(KdfParams.serializer(), updated)
        val version = store.register(accountId, encodedHeader, store.version)
        store.saveKey(accountId, version, masterKey)
        if (store.enabledState.value) {
            store.fingerprintKeys.updateVersion(store.version)
        }
    }

    suspend fun createRecoveryKey(accountId: String) {
        val (headerJson, masterKey) = store.loadKey(accountId)
        val recoveryKey = CryptoUtils.randomBytes(32)
        val updated = CryptoUtils.parseParams(headerJson).copy(
            recoveryWrappedKey = CryptoUtils.encrypt(masterKey, recoveryKey, CryptoUtils.buildKeyInput("recovery", accountId)),
        )
        val encodedHeader = CryptoUtils.codec.encodeToString(KdfParams.serializer(), updated)
        val setup = RecoverySetup(encodedHeader, CryptoUtils.encodeChecked(recoveryKey))
        val version = store.register(accountId, encodedHeader, store.version)
        store.saveKey(accountId, version, masterKey)
        if (store.enabledState.value) {
            store.fingerprintKeys.updateVersion(store.version)
        }
        // The new code replaces any code still shown: the one before no longer unlocks.
        store.keyFlow.value = setup.recoveryKey
    }
}
