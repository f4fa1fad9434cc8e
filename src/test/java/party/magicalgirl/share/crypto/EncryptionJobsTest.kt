/*
 * Takes the master key through its life cycle on one app and its stub server. Set-up stores the
 * key on the server and on the phone and shows a recovery code. Another phone is simulated by
 * clearing local key storage and verifying again. keys publishes status and the pending recovery
 * code in keyState, and enc publishes the overall encryption state; tests check both after
 * unlocks, fingerprint use, passphrase changes, resets, server conflicts and offline starts.
 * accountId signs up lazily, so code that never touches it sees the state before any account
 * exists.
 */
package party.magicalgirl.share.crypto

import android.os.Looper
import java.security.KeyStoreException
import java.security.Security
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt
import party.magicalgirl.share.StubServerApp
import unnamed.ApiErrorCode
import unnamed.ApiException
import unnamed.EncryptionLocked
import unnamed.EncryptionOff
import unnamed.EncryptionUnlocked
import unnamed.FileTypes
import unnamed.KeyLoadError
import unnamed.KeyLoading
import unnamed.KeyLocked
import unnamed.KeyNotSetUp
import unnamed.KeyUnlocked
import unnamed.MasterKeyStore
import unnamed.MasterKeyUnavailableException
import unnamed.SettingsStore
import unnamed.SignedIn
import unnamed.UploadFile

/** The encryption jobs through MasterKeyStore and PassphraseEncryptor as the app's container joins them, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubServerApp::class)
class EncryptionJobsTest {
    private val app = RuntimeEnvironment.getApplication() as StubServerApp
    private val enc = app.encryption
    private val keys = enc.keys
    private val api = app.container.api
    private val passphrase = "correct horse battery"

    /**
     * Lazy: the sign-up runs on first use. keyStatusAtStartFollowsTheAccount reads the status
     * before touching it.
     */
    private val accountId: String by lazy {
        runBlocking { app.container.accounts.signUp("ann@example.com", "password1", "Ann") }
        (app.container.accounts.authStateFlow.value as SignedIn).profile.id
    }

    private fun <T> run(block: suspend () -> T): T = runBlocking { block() }

    /**
     * Verifies the account's key before setting up, the order every set-up in this file uses.
     */
    private fun setUp() = run { keys.verify(accountId); enc.setUp(accountId, passphrase) }

    /** This phone forgets its key, as another phone of the account would be. */
    private fun anotherPhone() = run { enc.storage.clear(); keys.verify(accountId) }

    /** Runs block while the fingerprint prompt stand-in is answered with answer. */
    private fun <T> withPrompt(answer: () -> Unit, block: suspend () -> T): T = runBlocking {
        // The block runs on the IO dispatcher, so this thread stays free to idle the main looper
        // and answer the prompt. The first prompt seen is answered exactly once.
        val result = async(Dispatchers.IO) { block() }
        var answered = false
        while (!result.isCompleted) {
            if (!answered && ShadowBiometricPrompt.getCurrentPrompt() != null) answer().also { answered = true }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        result.await()
    }

    @Test
    fun setUpStoresTheWrappedKeysAndShowsTheRecoveryCodeUntilSaved() {
        setUp()
        assertEquals(KeyUnlocked to EncryptionUnlocked, keys.status.value to enc.state.value)
        // Eleven groups of five letters from A–Z and 2–7 joined by ten dashes: 55 code characters,
        // 65 in all.
        assertTrue(keys.keyState.value!!.matches(Regex("([A-Z2-7]{5}-){10}[A-Z2-7]{5}")))
        // The server now holds version 1 with an encrypted key.
        assertEquals(1 to true, run { api.getEncryptionKey() }.let { it.version to (it.encryptedKey != null) })
        // Confirming the code was saved clears it from keyState.
        enc.recoveryCodeSaved()
        assertNull(keys.keyState.value)
    }

    @Test
    fun unlocksWithThePassphraseOrRecoveryCodeAndNotWithWrongOnes() {
        setUp()
        val code = keys.keyState.value!!
        anotherPhone()
        assertEquals(EncryptionLocked, enc.state.value)
        assertFalse(run { enc.unlockWithPassphrase(accountId, "wrong horse battery") })
        // substring(6) drops the first group and its dash, and AAAAA- takes their place. Both
        // wrong attempts leave KeyLocked(false).
        assertFalse(run { enc.unlockWithRecoveryCode(accountId, "AAAAA-" + code.substring(6)) })
        assertEquals(KeyLocked(false), keys.status.value)
        assertTrue(run { enc.unlockWithPassphrase(accountId, passphrase) })
        assertEquals(KeyUnlocked, keys.status.value)
        anotherPhone()
        // The lowercased code still unlocks.
        assertTrue(run { enc.unlockWithRecoveryCode(accountId, code.lowercase()) })
        assertEquals(KeyUnlocked, keys.status.value)
    }

    @Test
    fun fingerprintTurnsOnUnlocksAndTurnsOff() {
        setUp()
        assertTrue(withPrompt(ShadowBiometricPrompt::authenticateCurrentSessionSuccessfully) { enc.enableFingerprint(app, accountId) })
        assertTrue(keys.enabledState.value)
        anotherPhone()
        // A prompt error makes the unlock return false instead of throwing.
        assertFalse(withPrompt({ ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts") }) { enc.unlockWithFingerprint(app) })
        assertTrue(withPrompt(ShadowBiometricPrompt::authenticateCurrentSessionSuccessfully) { enc.unlockWithFingerprint(app) })
        assertEquals(KeyUnlocked, keys.status.value)
        // Deleting the key turns fingerprint off, so even a successful prompt no longer unlocks.
        keys.deleteKey()
        assertFalse(keys.enabledState.value)
        anotherPhone()
        assertFalse(withPrompt(ShadowBiometricPrompt::authenticateCurrentSessionSuccessfully) { enc.unlockWithFingerprint(app) })
    }

    @Test
    fun newPassphraseAndNewRecoveryCodeReplaceTheOldOnes() {
        setUp()
        val oldCode = keys.keyState.value!!
        // After the passphrase changes and a new recovery code is made, only the new ones unlock
        // on another phone.
        run { enc.passphrases.run("a brand new passphrase", accountId) }
        run { enc.passphrases.createRecoveryKey(accountId) }
        val newCode = keys.keyState.value!!
        anotherPhone()
        assertFalse(run { enc.unlockWithPassphrase(accountId, passphrase) })
        assertFalse(run { enc.unlockWithRecoveryCode(accountId, oldCode) })
        assertTrue(run { enc.unlockWithRecoveryCode(accountId, newCode) })
        anotherPhone()
        assertTrue(run { enc.unlockWithPassphrase(accountId, "a brand new passphrase") })
    }

    @Test
    fun disableResetAndObserve() {
        setUp()
        // disable locks the key and removes this phone's copy, but the server copy still unlocks
        // with the passphrase.
        run { keys.disable() }
        assertEquals(KeyLocked(false) to null, keys.status.value to enc.storage.readKey())
        assertTrue(run { enc.unlockWithPassphrase(accountId, passphrase) })
        enc.storage.clear()
        // observe with nothing stored locally reports the key as locked.
        run { keys.observe() }
        assertEquals(KeyLocked(false), keys.status.value)
        // reset removes the key. Setting up again raises the server version from 1 to 2, and the
        // new passphrase unlocks.
        run { keys.reset() }
        assertEquals(KeyNotSetUp to EncryptionOff, keys.status.value to enc.state.value)
        run { enc.setUp(accountId, "another long passphrase") }
        assertEquals(2, run { api.getEncryptionKey() }.version)
        anotherPhone()
        assertTrue(run { enc.unlockWithPassphrase(accountId, "another long passphrase") })
    }

    @Test
    fun alwaysEncryptIsKeptOnThisPhone() {
        app.container.settingsStore.setAlwaysEncrypt(true)
        assertTrue(app.container.settingsStore.alwaysEncrypt.value)
        // A second SettingsStore over the same settings reads the flag back, so it is stored, not
        // just held in the first store's flow.
        assertTrue(SettingsStore(app.container.settings).alwaysEncrypt.value)
    }

    @Test
    fun anEncryptedUploadOpensDecryptedLocally() {
        setUp()
        val key = run { enc.fileKey(accountId) }
        // 100,000 bytes cycling through 0 to 250, a pattern in which lost or misplaced bytes show
        // up.
        val plain = ByteArray(100_000) { (it % 251).toByte() }
        // The declared size comes from encryptedSize, and key::encrypt wraps the output, so
        // ciphertext is uploaded. decryptToTempFile downloads it and restores the plain bytes.
        val upload = UploadFile("notes.bin", key.encryptedSize(plain.size.toLong()), "application/octet-stream", { plain.inputStream() }, key::encrypt)
        val entry = run { api.uploadFile(upload, null) {} }
        val opened = run { FileTypes.decryptToTempFile(api, entry, key, app.cacheDir) {} }
        assertArrayEquals(plain, opened.readBytes())
    }

    @Test
    fun keyStatusAtStartFollowsTheAccount() {
        assertEquals(KeyLoading, keys.status.value)
        accountId
        val deadline = System.currentTimeMillis() + 10_000
        // Signing up lets the status move on from KeyLoading. The loop idles the main looper for
        // up to 10 s until it does.
        while (keys.status.value == KeyLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(KeyNotSetUp to EncryptionOff, keys.status.value to enc.state.value)
    }

    @Test
    fun aKeyThatCantBeSavedOnThisPhoneFailsTheSetUp() {
        run { keys.verify(accountId) }
        val keyStore = Security.getProvider("AndroidKeyStore")
        // Without the AndroidKeyStore provider the key cannot be kept on the phone. The finally
        // puts the provider back because it is JVM-wide state.
        Security.removeProvider("AndroidKeyStore")
        try {
            assertThrows(KeyStoreException::class.java) { run { enc.setUp(accountId, passphrase) } }
        } finally {
            Security.addProvider(keyStore)
        }
        // The failed set-up leaves the key not unlocked and shows no recovery code.
        assertNotEquals(KeyUnlocked, keys.status.value)
        assertNull(keys.keyState.value)
    }

    @Test
    fun passphrasesUnderTwelveCharactersAreRefused() {
        // An 11-character passphrase is refused before anything reaches the server, as the
        // still-null encryptedKey shows. The same limit holds when changing the passphrase.
        assertThrows(IllegalArgumentException::class.java) { run { enc.setUp(accountId, "eleven char") } }
        assertNull(run { api.getEncryptionKey() }.encryptedKey)
        setUp()
        assertThrows(IllegalArgumentException::class.java) { run { enc.passphrases.run("eleven char", accountId) } }
    }

    @Test
    fun aKeySetUpElsewhereMeanwhileIsAConflict() {
        run { keys.verify(accountId) }
        // A key written to the server after verify makes setUp fail as Conflict and leaves that
        // server key in place.
        run { api.updateEncryptionKey("{}", 0) }
        val failure = runCatching { run { enc.setUp(accountId, passphrase) } }.exceptionOrNull() as ApiException
        assertEquals(ApiErrorCode.Conflict, failure.errorCode)
        assertEquals(KeyLocked(false), keys.status.value)
        assertEquals("{}", run { api.getEncryptionKey() }.encryptedKey)
    }

    @Test
    fun aStoredKeyOfAnOlderVersionIsDroppedAndFileKeysRefused() {
        setUp()
        // After the server key is rewritten, the key stored on the phone counts as older: fileKey
        // throws, the local copy is dropped and the status is KeyLocked(true).
        run { api.updateEncryptionKey(api.getEncryptionKey().encryptedKey!!, 1) }
        assertThrows(MasterKeyUnavailableException::class.java) { run { enc.fileKey(accountId) } }
        assertEquals(KeyLocked(true) to null, keys.status.value to enc.storage.readKey())
    }

    @Test
    fun offlineAStoredKeyKeepsItUnlockedAndNoKeyIsAnError() {
        setUp()
        // With the stub stopped, a locally stored key keeps verify at KeyUnlocked. A new
        // MasterKeyStore over emptied storage has nothing to fall back on and reports
        // KeyLoadError.
        app.server.stop()
        run { keys.verify(accountId) }
        assertEquals(KeyUnlocked, keys.status.value)
        enc.storage.clear()
        val restarted = MasterKeyStore(api, enc.storage, enc.fingerprint)
        run { restarted.verify(accountId) }
        assertTrue(restarted.status.value is KeyLoadError)
    }
}
