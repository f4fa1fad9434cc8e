package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The app's encryption (`app.encryption`): the key store and what screens and transfers do with it. The account id
 * is the signed-in profile's id.
 */
class AppEncryption(api: FilesApiClient, context: Context) {
    val storage = KeyStorage(context)
    val fingerprint = FingerprintKeyStore(context)
    val keys = MasterKeyStore(api, storage, fingerprint)
    val passphrases = PassphraseEncryptor(keys)

    /** Off, Locked or Unlocked, following keys.status as it changes. */
    val state: StateFlow<EncryptionState> = keys.status.map { it.toEncryptionState() }
        .stateIn(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined), SharingStarted.Eagerly, EncryptionOff)

    @Volatile
    private var fileKey: Pair<String, FileKey>? = null

    /**
     * Checks the key whenever the account is known; offline, for the account whose key is stored here. A new profile
     * of the same account (its usage, its name) is no new account: checking again then could overwrite an unlock or a
     * set-up made while the check waited for the server.
     */
    fun followAccount(scope: CoroutineScope, auth: StateFlow<AuthState>) = scope.launch {
        auth.distinctUntilChanged { old, new -> old is SignedIn && new is SignedIn && old.profile.id == new.profile.id }.collect {
            when (it) {
                is SignedIn -> keys.verify(it.profile.id)
                is AuthUnavailable -> keys.verify(storage.readKey()?.accountId ?: "")
                else -> {}
            }
        }
    }

    /** Makes the master key under a passphrase of 12+ characters; keys.keyState then holds the recovery code. */
    suspend fun setUp(accountId: String, passphrase: String) = PairLookupSuspend(keys, accountId, passphrase).run()

    /** The recovery code was written down ("I've saved it"). */
    fun recoveryCodeSaved() {
        keys.keyFlow.value = null
    }

    /** False, and still locked, when the passphrase is wrong. */
    suspend fun unlockWithPassphrase(accountId: String, passphrase: String) =
        keys.restore(accountId, UnlockDecoders.passphrase(passphrase, accountId))

    suspend fun unlockWithRecoveryCode(accountId: String, code: String) =
        keys.restore(accountId, UnlockDecoders.recoveryCode(code, accountId))

    /** The fingerprint prompt, then the key sealed for it. */
    suspend fun unlockWithFingerprint(context: Context) =
        fingerprint.authenticate(context) is Success && keys.refresh(fingerprint::decode)

    suspend fun enableFingerprint(context: Context, accountId: String): Boolean {
        if (fingerprint.authenticate(context) !is Success) return false
        keys.enableFingerprint(accountId)
        return true
    }

    /**
     * The key files are encrypted (FileKey.encrypt, the upload wrap) and decrypted with; kept until the next unlock.
     * Throws MasterKeyUnavailableException ("Unlock encryption to continue.") unless unlocked.
     */
    suspend fun fileKey(accountId: String): FileKey {
        if (state.value != EncryptionUnlocked) throw MasterKeyUnavailableException()
        fileKey?.takeIf { it.first == accountId }?.let { return it.second }
        return FileKey(keys.loadKey(accountId).second, accountId).also { fileKey = accountId to it }
    }

    /** Called when the state turns Unlocked (NotificationTask kind 1): a file key kept from before is stale. */
    fun onUnlocked() {
        fileKey = null
    }
}
