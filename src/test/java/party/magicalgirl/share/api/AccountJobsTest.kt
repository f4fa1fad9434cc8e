/*
 * Runs the account flows of the app's container against its stub server and checks what accounts
 * publishes on authStateFlow and profileStateFlow after each suspend call. Every test reads
 * accounts, api and the stub from the same application. A sign-up made through accounts leaves a
 * session that later api calls use. Switches on the stub, such as signInOnRegister, version
 * numbers or stop, change what the next call sees. Expected failures are caught by one helper that
 * returns the ApiException, so tests compare its errorCode, field and message.
 */
package party.magicalgirl.share.api

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import party.magicalgirl.share.AppContainer
import party.magicalgirl.share.StubServerApp
import unnamed.ApiErrorCode
import unnamed.ApiException
import unnamed.AuthUnavailable
import unnamed.SignedIn
import unnamed.SignedOut
import unnamed.UpToDate
import unnamed.UpdateAvailable
import unnamed.UpdateRequired

/** The account jobs through AccountManager and FilesApiClient as the app's container joins them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubServerApp::class)
class AccountJobsTest {
    private val app = RuntimeEnvironment.getApplication() as StubServerApp
    private val accounts = app.container.accounts
    private val api = app.container.api
    /**
     * The stub is the test's handle on the server: tests flip its switches, approve requests and
     * read the mail it sent.
     */
    private val stub = app.server

    /**
     * Blocks until sign-up finishes; the default address is the one that later sign-ins and mail
     * checks in this file use.
     */
    private fun signedUp(email: String = "ann@example.com") = runBlocking { accounts.signUp(email, "password1", "Ann") }

    /**
     * Returns what block threw. If block succeeds or throws anything but an ApiException, the cast
     * fails and so does the test.
     */
    private fun <T> failure(block: suspend () -> T): ApiException =
        runCatching { runBlocking { block() } }.exceptionOrNull() as ApiException

    @Test
    fun startFindsNoSavedSessionAndSignsOut() {
        // The start-up check finishes on its own. The loop idles the main looper every 10 ms for
        // up to 10 seconds until the state is SignedOut. The assertion then also requires that no
        // message is attached.
        val deadline = System.currentTimeMillis() + 10_000
        while (accounts.authStateFlow.value !is SignedOut && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(SignedOut(null), accounts.authStateFlow.value)
    }

    @Test
    fun signUpSignsInOrAsksToSignIn() {
        // The email has spaces and mixed case and the name is blank, so the profile holds the
        // trimmed, lowercased email and a null display name.
        runBlocking { accounts.signUp(" Ann@Example.com ", "password1", "  ") }
        val profile = (accounts.authStateFlow.value as SignedIn).profile
        assertEquals("ann@example.com" to null, profile.email to profile.displayName)

        // When the stub does not sign in on register, sign-up ends SignedOut with a message
        // instead of SignedIn.
        stub.signInOnRegister = false
        runBlocking { accounts.signUp("bob@example.com", "password1", " Bob ") }
        assertEquals(SignedOut("Account created. Sign in to continue."), accounts.authStateFlow.value)
    }

    @Test
    fun signInAndSignOut() {
        signedUp()
        runBlocking { accounts.signOut() }
        assertEquals(SignedOut(null), accounts.authStateFlow.value)
        // Signing out drops the saved session as well as the published state.
        assertFalse(app.container.session.hasSession())

        // The leading space in the email does not stop the sign-in.
        runBlocking { accounts.signIn(" ann@example.com", "password1") }
        assertEquals("Ann", (accounts.authStateFlow.value as SignedIn).profile.displayName)
        assertTrue(app.container.session.hasSession())
    }

    @Test
    fun forgotPasswordSendsTheMail() {
        signedUp()
        runBlocking { api.forgotPassword("ann@example.com") }
        // The stub records each sent mail as a string; a reset for an address shows up as
        // reset:<email>.
        assertTrue("reset:ann@example.com" in stub.mail)
    }

    @Test
    fun savedSessionSignsInAfterARestart() {
        signedUp()
        // A new AppContainer on the same application stands for a restart. refreshIfSignedIn picks
        // up the session the sign-up saved and publishes SignedIn.
        val restarted = AppContainer(app).accounts
        runBlocking { restarted.refreshIfSignedIn() }
        assertEquals("ann@example.com", (restarted.authStateFlow.value as SignedIn).profile.email)
    }

    @Test
    fun profileIsSaved() {
        signedUp()
        // Reading the profile back through the api and comparing it with the published one shows
        // that updateProfile trims the name, stores the flag and updates authStateFlow too.
        runBlocking { accounts.updateProfile(" Fairy ", true) }
        val profile = runBlocking { api.getCurrentUser() }
        assertEquals("Fairy" to true, profile.displayName to profile.showNameOnShares)
        assertEquals(profile, (accounts.authStateFlow.value as SignedIn).profile)
    }

    @Test
    fun deleteAccountSignsOutAndRemovesIt() {
        signedUp()
        // A wrong password is reported against the password field, and the account stays.
        assertEquals("password", failure { accounts.deleteAccount("wrong-password") }.field)
        runBlocking { accounts.deleteAccount("password1") }
        assertEquals(SignedOut("Your account and everything in it have been deleted."), accounts.authStateFlow.value)
        // After deletion the old credentials are refused as Unauthorized.
        assertEquals(ApiErrorCode.Unauthorized, failure { accounts.signIn("ann@example.com", "password1") }.errorCode)
    }

    @Test
    fun storageRequestsAndUsage() {
        signedUp()
        runBlocking { api.createStorageRequest("Room for photos, please") }
        assertEquals("pending", runBlocking { api.getStorageRequests() }!!.status)
        // Only one open request is allowed at a time; a second one is a Conflict until the first
        // is deleted, after which getStorageRequests returns null.
        assertEquals(ApiErrorCode.Conflict, failure { api.createStorageRequest("again") }.errorCode)
        runBlocking { api.deleteStorageRequests() }
        assertEquals(null, runBlocking { api.getStorageRequests() })

        runBlocking { api.createStorageRequest("More, please") }
        // 5L shl 30 is 5 × 1073741824 = 5368709120 bytes. The stub approves with that quota, and
        // both the newest history entry and the user's storage show it.
        stub.reviewStorageRequest("ann@example.com", 5L shl 30)
        val last = runBlocking { api.getStorageHistory() }.first()
        assertEquals("approved" to (5L shl 30), last.status to last.quota)
        assertEquals(5L shl 30, runBlocking { api.getCurrentUser() }.storage.quotaBytes)
    }

    @Test
    fun serverConfigGivesTheUpdateState() {
        // With the stub's default versions the app counts as UpToDate.
        runBlocking { accounts.loadServerConfig() }
        assertEquals(UpToDate, accounts.profileStateFlow.value)

        // Raising latestVersion to 9 yields UpdateAvailable carrying the https link.
        stub.latestVersion = 9
        stub.downloadUrl = "https://downloads.example/fairyshare.apk"
        runBlocking { accounts.loadServerConfig() }
        assertEquals(UpdateAvailable("https://downloads.example/fairyshare.apk"), accounts.profileStateFlow.value)

        // Once minimumVersion is 9 the update is required, and the http link is not passed on,
        // leaving UpdateRequired(null).
        stub.minimumVersion = 9
        stub.downloadUrl = "http://downloads.example/fairyshare.apk"
        runBlocking { accounts.loadServerConfig() }
        assertEquals(UpdateRequired(null), accounts.profileStateFlow.value)
    }

    @Test
    fun errorPaths() {
        signedUp()
        // Signing up again with a taken email fails as Invalid on the email field.
        val taken = failure { accounts.signUp("ann@example.com", "password2", null) }
        assertEquals(ApiErrorCode.Invalid to "email", taken.errorCode to taken.field)
        assertEquals("Use at least 8 characters.", failure { accounts.signUp("cy@example.com", "short", null) }.message)

        val wrong = failure { accounts.signIn("ann@example.com", "not-the-password") }
        assertEquals(ApiErrorCode.Unauthorized to "Wrong email or password.", wrong.errorCode to wrong.message)

        // The session ends on the server (signed out everywhere): the next check says so and forgets it.
        runBlocking { api.logoutEverywhere() }
        runBlocking { accounts.refreshSession() }
        assertEquals(SignedOut("Your session has ended. Sign in again."), accounts.authStateFlow.value)
        assertFalse(app.container.session.hasSession())

        runBlocking { accounts.signIn("ann@example.com", "password1") }
        // With the stub stopped, refresh publishes AuthUnavailable rather than SignedOut, and
        // sign-in fails as Unavailable.
        stub.stop()
        runBlocking { accounts.refreshSession() }
        assertTrue(accounts.authStateFlow.value is AuthUnavailable)
        assertEquals(ApiErrorCode.Unavailable, failure { accounts.signIn("ann@example.com", "password1") }.errorCode)
    }
}
