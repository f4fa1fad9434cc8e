/*
 * Keeps an account's master key on this phone and reports its state through flows. Enroll creates
 * the key and wraps it for the server, restore and refreshKey bring an existing key back, and
 * saveKey stores it encrypted locally. Verify compares that record with the server's version to
 * set the status. The version field carries the last server version between these calls. Refresh,
 * disable and reset run under one mutex on the IO dispatcher.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.security.KeyStore
import java.util.Base64
import javax.crypto.Cipher

class MasterKeyStore(private val remoteApi: FilesApiClient, private val keyStorage: KeyStorage, val fingerprintKeys: FingerprintKeyStore) {
    /**
     * Last key version read from the server or saved here. Enroll passes it to register as the
     * expected version, and a Conflict reply runs verify before the error is rethrown.
     */
    var version: Int = 0

    private val statusFlow = MutableStateFlow<KeyStatus>(KeyLoading)
    val status: StateFlow<KeyStatus> = statusFlow.asStateFlow()

    /**
     * Holds the recovery code after enroll so the caller can show it; disable and reset set it
     * back to null.
     */
    val keyFlow = MutableStateFlow<String?>(null)
    val keyState: StateFlow<String?> = keyFlow.asStateFlow()

    private val enabledFlow = MutableStateFlow(false)
    val enabledState: StateFlow<Boolean> = enabledFlow.asStateFlow()

    private val mutex = Mutex()

    /**
     * NonCancellable lets a fingerprint unlock that has started finish writing the key even if the
     * caller is cancelled.
     */
    suspend fun refresh(decoder: (String) -> ByteArray?) = withContext(Dispatchers.IO + NonCancellable) {
        mutex.withLock { refreshKey(decoder) }
    }

    suspend fun observe() = withContext(Dispatchers.IO) {
        observeStatus()
    }

    /**
     * Needs a passphrase of at least 12 characters, or require throws. The server update comes
     * first, so if register fails the stored key and fingerprint copy stay as they were. The
     * recovery code is published only after the new key is saved.
     */
    suspend fun enroll(accountId: String, passphrase: String) {
        require(passphrase.length >= 12)
        val masterKey = CryptoUtils.randomBytes(32)
        val recoveryKey = CryptoUtils.randomBytes(32)
        val salt = CryptoUtils.randomBytes(16)
        val passphraseKey = CryptoUtils.argon2Hash(passphrase, salt, 65536, 3, 1)
        val encodedSalt = Base64.getEncoder().encodeToString(salt)
        val passphraseWrapped = CryptoUtils.encrypt(masterKey, passphraseKey, CryptoUtils.buildKeyInput("passphrase", accountId))
        val recoveryWrapped = CryptoUtils.encrypt(masterKey, recoveryKey, CryptoUtils.buildKeyInput("recovery", accountId))
        val params = KdfParams(1, encodedSalt, 65536, 3, 1, passphraseWrapped, recoveryWrapped)
        passphraseKey.fill(0.toByte(), 0, 32)
        val encodedParams = CryptoUtils.codec.encodeToString(KdfParams.serializer(), params)
        val recoveryCode = CryptoUtils.encodeChecked(recoveryKey)
        val currentVersion = version
        val newVersion = register(accountId, encodedParams, currentVersion)
        // The fingerprint copy holds the previous master key, so it is removed before the new key
        // is saved.
        deleteKey()
        saveKey(accountId, newVersion, masterKey)
        keyFlow.value = recoveryCode
    }

    /**
     * Throws MasterKeyUnavailableException at once if no key for accountId is stored. If the
     * server has no key or a different version, it runs verify to update the status first and then
     * throws.
     */
    suspend fun loadKey(accountId: String): Pair<String, ByteArray> {
        val stored = keyStorage.readKey()?.takeIf { it.accountId == accountId } ?: throw MasterKeyUnavailableException()
        val remote = remoteApi.getEncryptionKey()
        version = remote.version
        val encryptedKey = remote.encryptedKey
        if (encryptedKey == null || remote.version != stored.version) {
            verify(accountId)
            throw MasterKeyUnavailableException()
        }
        return Pair(encryptedKey, Base64.getDecoder().decode(stored.key))
    }

    /**
     * Sets the status from the stored record and the server's key. Example: stored version 3 with
     * server version 4 clears the stored key and gives KeyLocked(true), while equal versions give
     * KeyUnlocked. No stored key gives KeyLocked and keeps an earlier keyChanged flag, and no
     * server key gives KeyNotSetUp.
     */
    suspend fun verify(accountId: String) {
        var stored = keyStorage.readKey()
        if (stored != null && stored.accountId != accountId) {
            keyStorage.clear()
            stored = null
        }
        val remote = try {
            remoteApi.getEncryptionKey()
        } catch (e: ApiException) {
            // When the server can't be reached, a stored key still counts as unlocked. Without
            // one, an error status replaces only a loading or error status.
            if (stored != null) statusFlow.value = KeyUnlocked
            else if (statusFlow.value is KeyLoading || statusFlow.value is KeyLoadError) statusFlow.value = KeyLoadError(e.message!!)
            return
        }
        val remoteVersion = remote.version
        version = remoteVersion
        val info = fingerprintKeys.readInfo()
        // A fingerprint copy made for another account or another key version is removed.
        if (info != null && (info.accountId != accountId || info.version != remoteVersion)) deleteKey()
        val hasFingerprintKey = fingerprintKeys.readInfo() != null
        enabledFlow.value = hasFingerprintKey
        if (remote.encryptedKey == null) {
            keyStorage.clear()
            statusFlow.value = KeyNotSetUp
            return
        }
        if (stored == null) statusFlow.value = KeyLocked((statusFlow.value as? KeyLocked)?.keyChanged ?: false)
        else if (stored.version != remoteVersion) {
            keyStorage.clear()
            statusFlow.value = KeyLocked(true)
        } else statusFlow.value = KeyUnlocked
    }

    suspend fun disable() {
        withContext(Dispatchers.IO) {
            mutex.withLock { disableKey() }
        }
    }

    suspend fun reset() = withContext(Dispatchers.IO) {
        mutex.withLock { resetKey() }
    }

    fun deleteKey() {
        fingerprintKeys.keyFile.delete()
        try { KeyStore.getInstance("AndroidKeyStore").run { load(null); deleteEntry("fairyshare_fingerprint_key") } } catch (e: Exception) { Log.w("FingerprintKeys", "Couldn't remove the fingerprint key") }
        enabledFlow.value = false
    }

    fun saveKey(accountId: String, keyVersion: Int, masterKey: ByteArray) {
        version = keyVersion
        val record = StoredMasterKey(keyVersion, accountId, Base64.getEncoder().encodeToString(masterKey))
        val file = keyStorage.file
        // The file holds the cipher's IV followed by the GCM output of the JSON record. The write
        // is finished only after both are written; any exception abandons it through failWrite and
        // is rethrown before the status changes.
        val stream = file.startWrite()
        try {
            Cipher.getInstance("AES/GCM/NoPadding").run {
                init(Cipher.ENCRYPT_MODE, KeyStorage.secretKey())
                stream.write(iv)
                val bytes = Json.encodeToString(StoredMasterKey.serializer(), record).toByteArray()
                stream.write(doFinal(bytes))
                file.finishWrite(stream)
            }
        } catch (e: Exception) { file.failWrite(stream); Log.e("MasterKeyStore", "Couldn't save the encryption key"); throw e }
        statusFlow.value = KeyUnlocked
    }

    suspend fun register(accountId: String, encodedParams: String, expectedVersion: Int): Int {
        try {
            return remoteApi.updateEncryptionKey(encodedParams, expectedVersion)
        } catch (e: ApiException) {
            if (e.errorCode == ApiErrorCode.Conflict) verify(accountId)
            throw e
        }
    }

    suspend fun restore(accountId: String, decoder: (String) -> ByteArray?): Boolean {
        val remote = remoteApi.getEncryptionKey()
        version = remote.version
        val encryptedKey = remote.encryptedKey
        // With no key on the server, the stored key is cleared and false returned. The result is
        // also false when the decoder can't unwrap the server's key.
        if (encryptedKey == null) {
            keyStorage.clear()
            statusFlow.value = KeyNotSetUp
            return false
        }
        val masterKey = decoder(encryptedKey) ?: return false
        saveKey(accountId, remote.version, masterKey)
        return true
    }

    /** Unlocks from the fingerprint copy: the decoder unseals the key file's text once the prompt succeeded. */
    private fun refreshKey(decoder: (String) -> ByteArray?): Boolean {
        val info = fingerprintKeys.readInfo() ?: return false
        // The key is saved under the account and version recorded with the fingerprint copy, not a
        // freshly read server version.
        val masterKey = fingerprintKeys.readText()?.let(decoder) ?: return false
        saveKey(info.accountId, info.version, masterKey)
        return true
    }

    /** Re-reads what this phone holds: the fingerprint key, and the stored key behind an Unlocked status. */
    private fun observeStatus() {
        enabledFlow.value = fingerprintKeys.readInfo() != null
        // Only ever downgrades: a missing stored key turns Unlocked into Locked without the
        // keyChanged flag, and other statuses are left alone.
        if (statusFlow.value is KeyUnlocked && keyStorage.readKey() == null) statusFlow.value = KeyLocked(false)
    }

    /** Turns encryption off on this phone: the stored and fingerprint keys go, the account keeps its key. */
    private fun disableKey() {
        keyStorage.clear()
        deleteKey()
        keyFlow.value = null
        statusFlow.value = KeyLocked(false)
    }

    /** Starts over: this phone's keys go and setting up is offered again; enroll then replaces the account's key. */
    private fun resetKey() {
        keyStorage.clear()
        deleteKey()
        keyFlow.value = null
        statusFlow.value = KeyNotSetUp
    }

    /** Turns fingerprint unlock on with this phone's master key; the prompt must have succeeded just before. */
    suspend fun enableFingerprint(accountId: String) {
        // loadKey throws unless the stored key matches the server's current version, and then
        // nothing is enabled. It also sets version, which the fingerprint copy records.
        val masterKey = loadKey(accountId).second
        fingerprintKeys.enable(accountId, version, masterKey)
        enabledFlow.value = true
    }
}
