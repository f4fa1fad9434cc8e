package unnamed

import java.util.Arrays
import java.util.Base64

class PassphraseEncryptor(
    val store: MasterKeyStore,
) {
    suspend fun run(passphrase: String, keyId: String) {
        // A passphrase shorter than 12 characters makes require throw IllegalArgumentException.
        val passphraseError = if (passphrase.length < 12) "Use at least 12 characters." else null
        require(passphraseError == null)

        val (headerJson, masterKey) = store.loadHeader(keyId)
        // A fresh 16-byte salt on every run, so each wrap of the same master key uses a new
        // derived key.
        val salt = CryptoUtils.randomBytes(16)
        val encryptionKey = CryptoUtils.deriveKey(passphrase, salt, 65536, 3, 1)
        val header = CryptoUtils.parseHeader(headerJson)
        val encodedSalt = Base64.getEncoder().encodeToString(salt)
        val updated = header.copy(
            passphraseSalt = encodedSalt,
            passphraseWrappedKey = CryptoUtils.wrapKey(masterKey, encryptionKey, CryptoUtils.associatedData("passphrase", keyId)),
        )
        // Zeroes the first 32 bytes of the derived key once it has been used for wrapping, before
        // the upload.
        Arrays.fill(encryptionKey, 0, 32, 0.toByte())
        val encodedHeader = CryptoUtils.json.encodeToString(KeyHeader.serializer(), updated)
        val version = store.uploadHeader(keyId, encodedHeader, store.headerVersion)
        store.rememberMasterKey(keyId, version, masterKey)
        if (store.syncEnabled.value) {
            store.syncScheduler.schedule(store.headerVersion)
        }
    }

    suspend fun createRecoveryKey(keyId: String) {
        val (headerJson, masterKey) = store.loadHeader(keyId)
        val recoveryKey = CryptoUtils.randomBytes(32)
        val updated = CryptoUtils.parseHeader(headerJson).copy(
            recoveryWrappedKey = CryptoUtils.wrapKey(masterKey, recoveryKey, CryptoUtils.associatedData("recovery", keyId)),
        )
        val encodedHeader = CryptoUtils.json.encodeToString(KeyHeader.serializer(), updated)
        // The recovery key is encoded before the upload.
        val setup = RecoverySetup(encodedHeader, CryptoUtils.encodeRecoveryKey(recoveryKey))
        val version = store.uploadHeader(keyId, encodedHeader, store.headerVersion)
        store.rememberMasterKey(keyId, version, masterKey)
        if (store.syncEnabled.value) {
            store.syncScheduler.schedule(store.headerVersion)
        }
        // Only stored when nothing is pending; an earlier pending recovery key is kept.
        store.pendingRecoveryKey.compareAndSet(null, setup.recoveryKey)
    }
}
