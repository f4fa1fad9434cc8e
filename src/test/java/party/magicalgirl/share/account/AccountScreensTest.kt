/*
 * Drives the sign-up, sign-in, password reset, settings, storage, update, error and encryption
 * screens through their visible texts, against the stub server each test starts fresh. The helpers
 * wait for a text before acting on it, and results are checked on the screen and through the
 * container's API or stub server state. Accounts are created through the accounts object rather
 * than the UI, unless sign-up itself is under test.
 */
package party.magicalgirl.share.account

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt
import party.magicalgirl.share.StubServerApp
import party.magicalgirl.share.mainActivityRule
import unnamed.KeyLoading
import unnamed.SignedIn

/** The account jobs and the start's error screen, driven on the app's screens against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubServerApp::class)
class AccountScreensTest {
    @get:Rule
    val compose = mainActivityRule()
    private val app get() = compose.activity.application as StubServerApp
    private val accounts get() = app.container.accounts

    /**
     * Polls up to 30 seconds for at least one node with the text, matched in part when substring
     * is true; a timeout fails the test.
     */
    private fun waitFor(text: String, substring: Boolean = false) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The interaction is built first and returned only once its text exists, so callers never act
     * on a missing node.
     */
    private fun node(text: String) = compose.onNodeWithText(text).also { waitFor(text) }
    /**
     * Clicks each text in turn. The scroll attempt is wrapped in runCatching because it throws for
     * nodes outside a scrollable container.
     */
    private fun click(vararg texts: String) = texts.forEach { node(it).apply { runCatching { performScrollTo() } }.performClick() }
    /**
     * performTextInput appends, so typing "pass" then "word1" leaves "password1" in the field.
     */
    private fun type(field: String, value: String) = node(field).performTextInput(value)

    /**
     * Leaves the account on the stub server and the app signed out, on the sign-in screen.
     */
    private fun signedUp(email: String = "ann@example.com") = runBlocking {
        accounts.signUp(email, "password1", "Ann")
        accounts.signOut()
    }

    /**
     * Waiting for "Settings" makes sure the signed-in screens are up before the test clicks.
     */
    private fun signedIn() {
        runBlocking { accounts.signUp("ann@example.com", "password1", "Ann") }
        waitFor("Settings")
    }

    @Test
    fun createAccountOnceBothFieldsAreFilled() {
        // Creating bob first means the first attempt below hits the existing-account error.
        signedUp("bob@example.com")
        click("Create an account")
        node("Create account").assertIsNotEnabled()
        type("Email", "bob@example.com")
        type("Password", "pass")
        // The field holds "pass", 4 characters, so no requirement is shown as met yet.
        compose.onNodeWithContentDescription("Met:").assertDoesNotExist()
        type("Password", "word1")
        node("At least 8 characters")
        compose.onNodeWithContentDescription("Met:").assertExists()
        click("Create account")
        waitFor("An account with this email already exists.")
        type("Email", "x")
        type("Display name (optional)", "Cy")
        click("Create account")
        waitFor("Settings")
        assertEquals("Cy", (accounts.authStateFlow.value as SignedIn).profile.displayName)
    }

    @Test
    fun signInShowsTheServersRefusalAndAnEndedSession() {
        signedUp()
        waitFor("Forgot password?")
        node("Sign in").assertIsNotEnabled()
        type("Email", "ann@example.com")
        type("Password", "wrong-one")
        click("Sign in")
        waitFor("Wrong email or password.")
        node("Password").performTextReplacement("password1")
        click("Sign in")
        waitFor("Settings")
        // Ends every session on the server, so the app's refresh finds its own session gone.
        runBlocking { app.container.api.logoutEverywhere(); accounts.refreshSession() }
        waitFor("Your session has ended. Sign in again.")
    }

    @Test
    fun forgotPasswordShowsTheMailPanel() {
        signedUp()
        click("Forgot password?")
        type("Email", "ann@example.com")
        click("Send reset link")
        waitFor("If an account uses ann@example.com", substring = true)
        // The stub server records sent mail; exactly one reset went to this address.
        assertEquals(listOf("reset:ann@example.com"), app.server.mail.filter { it.startsWith("reset") })
        click("Use a different address")
        node("Send reset link").assertIsEnabled()
        // The second send shows the same panel again after going back through the sign-in screen.
        click("Back to sign in", "Forgot password?", "Send reset link")
        waitFor("If an account uses ann@example.com", substring = true)
        click("Back to sign in")
        waitFor("Forgot password?")
    }

    @Test
    fun signOutAndDeleteAccountFromSettings() {
        signedIn()
        click("Settings", "Sign out")
        waitFor("Forgot password?")
        runBlocking { accounts.signIn("ann@example.com", "password1") }
        waitFor("Files") // signed in again on the files, not on the Settings left behind
        click("Settings", "Delete account")
        type("Password", "wrong")
        click("Delete")
        waitFor("That password isn't right.")
        node("Password").performTextReplacement("password1")
        click("Delete")
        waitFor("Your account and everything in it have been deleted.")
    }

    @Test
    fun profileSaved() {
        signedIn()
        click("Settings")
        node("Display name").performTextReplacement("Annie")
        // The first toggle on the profile screen; the assertion below expects it to set
        // showNameOnShares.
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        click("Save")
        waitFor("Saved")
        val profile = runBlocking { app.container.api.getCurrentUser() }
        assertEquals("Annie" to true, profile.displayName to profile.showNameOnShares)
    }

    @Test
    fun storageRequestSentWithdrawnAndAnswered() {
        signedIn()
        click("Settings", "Storage")
        // A fresh account on the stub server starts at a 1 GB quota.
        waitFor("Using 0 B of 1 GB.")
        node("Send request").assertIsNotEnabled()
        type("What do you need the space for?", "Photos")
        // "Photos" has 6 characters, and 128 - 6 = 122, so the reason field allows 128.
        node("122 characters left")
        click("Send request")
        waitFor("Awaiting review")
        click("Withdraw")
        waitFor("Send request")
        // Once withdrawn, the server reports no request at all.
        assertEquals(null, runBlocking { app.container.api.getStorageRequests() })
        type("What do you need the space for?", "Videos")
        click("Send request")
        waitFor("Awaiting review")
        // 2L shl 30 is 2147483648 bytes, which the screen shows as 2 GB.
        app.server.reviewStorageRequest("ann@example.com", 2L shl 30)
        // Leaving Storage and opening it again makes the screen load the answered request anew.
        compose.activity.onBackPressedDispatcher.let { compose.runOnUiThread { it.onBackPressed() } }
        click("Settings", "Storage")
        waitFor("Your last request was approved, and your quota was set to 2 GB.")
        node("Using 0 B of 2 GB.")
    }

    @Test
    fun updateStateShowsInTheMenu() {
        signedIn()
        // The test expects version 9 to be newer than the app's own, so the menu offers an update.
        app.server.latestVersion = 9
        app.server.downloadUrl = "https://example.com/app.apk"
        runBlocking { accounts.loadServerConfig() }
        click("Settings")
        waitFor("Update available")
        // Raising the minimum to the same version turns the offer into a required update.
        app.server.minimumVersion = 9
        runBlocking { accounts.loadServerConfig() }
        waitFor("Update required: this version is no longer supported")
    }

    @Test
    fun errorScreenTriesAgainOrSignsOut() {
        signedIn()
        // With the server gone, the session refresh fails and the start's error screen appears;
        // "Try again" fails again and leaves "Sign out" available.
        app.server.stop()
        runBlocking { accounts.refreshSession() }
        click("Try again")
        waitFor("Sign out")
        click("Sign out")
        waitFor("Forgot password?")
    }

    private val enc get() = app.encryption
    private val passphrase = "correct horse battery"
    private val accountId get() = (accounts.authStateFlow.value as SignedIn).profile.id

    private fun encryption(setUp: Boolean) {
        signedIn()
        compose.waitUntil(30_000) { enc.keys.status.value != KeyLoading } // the start's own check comes first
        // Sets encryption up through the API, recovery code already marked saved, before the
        // screen is opened.
        if (setUp) runBlocking { enc.keys.verify(accountId); enc.setUp(accountId, passphrase); enc.recoveryCodeSaved() }
        click("Settings", "Encryption")
        node("Only you can open encrypted files, and only in this app. They can't be shared or opened on the website.")
    }

    /**
     * Idles the main looper in 10 ms steps until Robolectric shows a biometric prompt or 30
     * seconds pass, then answers it as a success.
     */
    private fun answerPrompt() {
        val deadline = System.currentTimeMillis() + 30_000
        while (ShadowBiometricPrompt.getCurrentPrompt() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    }

    @Test
    @Config(qualifiers = "h1200dp") // the "Passphrase changed" snackbar leaves the buttons below it free
    fun setUpShowsTheCodeUntilSavedThenChangeTurnOffUnlockAndReset() {
        encryption(setUp = false)
        // "eleven char" has 11 characters; appending "s" below makes 12, which enables setup.
        type("Passphrase", "eleven char")
        node("Use at least 12 characters.")
        node("Set up encryption").assertIsNotEnabled()
        type("Passphrase", "s")
        click("Set up encryption")
        waitFor("Your recovery code")
        // Right after setup, keyState holds the recovery code, and the screen must show it.
        node(enc.keys.keyState.value!!)
        click("I've saved it")
        type("New passphrase", "a brand new passphrase")
        click("Change passphrase")
        waitFor("Passphrase changed")
        click("New recovery key")
        waitFor("Your recovery code")
        click("I've saved it", "Turn off on this phone")
        waitFor("Encryption is locked on this phone.")
        // "eleven chars" is the old passphrase, refused after the change to "a brand new
        // passphrase".
        type("Passphrase or recovery code", "eleven chars")
        click("Unlock")
        waitFor("That passphrase isn't right.")
        node("Passphrase or recovery code").performTextReplacement("a brand new passphrase")
        click("Unlock")
        waitFor("Unlocked on this phone.")
        click("Reset encryption")
        waitFor("Set up encryption")
    }

    @Test
    fun changedKeyIsLockedWithTheNoticeAndRecoveryCodeUnlocks() {
        encryption(setUp = true)
        waitFor("Unlocked on this phone.")
        // The new recovery code lands in keyState, read just below.
        runBlocking { enc.passphrases.createRecoveryKey(accountId) }
        val code = enc.keys.keyState.value!!
        // Stores the server's wrapped key again under the phone's version; the next verify is
        // expected to treat this as a change made on another device.
        runBlocking { enc.recoveryCodeSaved(); app.container.api.updateEncryptionKey(app.container.api.getEncryptionKey().encryptedKey!!, enc.keys.version); enc.keys.verify(accountId) }
        waitFor("Your encryption key was changed on another device. Unlock again on this phone.")
        type("Passphrase or recovery code", code)
        click("Use recovery code")
        waitFor("Unlocked on this phone.")
    }

    @Test
    fun fingerprintTurnsOnAndUnlocks() {
        encryption(setUp = true)
        waitFor("Unlocked on this phone.")
        // On this screen the fingerprint switch is the only toggle.
        compose.onNode(isToggleable()).performClick()
        answerPrompt()
        compose.waitUntil(30_000) { enc.keys.enabledState.value }
        // Clearing the phone's stored key leaves encryption set up but locked.
        runBlocking { enc.storage.clear() }
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        click("Settings", "Encryption") // on opening, the screen sees that this phone's key is gone
        waitFor("Encryption is locked on this phone.")
        click("Unlock with fingerprint")
        answerPrompt()
        waitFor("Unlocked on this phone.")
        // The switch must still be on after the unlock; clicking it turns fingerprint unlock off
        // again.
        compose.onNode(isToggleable()).assertIsOn().performClick()
        compose.waitUntil(30_000) { !enc.keys.enabledState.value }
    }

    @Test
    fun alwaysEncryptSwitch() {
        signedIn()
        // Opens the upload setting by its current description, which says uploads ask each time.
        click("Settings", "You're asked each time you upload.")
        // The second toggle is the always-encrypt switch; its new text and the stored setting are
        // checked after it.
        compose.onAllNodes(isToggleable())[1].performScrollTo().performClick()
        waitFor("Everything you upload from this phone is encrypted, without asking. You can still turn it off when sharing from another app.")
        assertTrue(app.container.settingsStore.alwaysEncrypt.value)
    }
}
