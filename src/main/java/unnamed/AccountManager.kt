/*
 * Keeps the sign-in state and the update notice as observable flows, driven by calls on api and by
 * the saved session in session. Sign-in, sign-up, sign-out, deletion and the authenticator hook
 * each bump changeCount. refreshSession compares a copy it takes before its request with
 * changeCount, so a stale result never overwrites a newer state. Failed api calls propagate to the
 * caller, except in logout, config loading and refresh.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Request
import unnamed.FilesApiClient.Companion.toRequestBody

class AccountManager(
    val api: FilesApiClient,
    val session: SessionStore,
) {
    /**
     * Starts as AuthPending until refreshIfSignedIn or a sign-in settles it; authStateFlow exposes
     * the same value read-only.
     */
    val authState: MutableStateFlow<AuthState> = MutableStateFlow(AuthPending)
    val authStateFlow: StateFlow<AuthState> = authState.asStateFlow()
    val profileState: MutableStateFlow<UpdateState> = MutableStateFlow(UpToDate)
    val profileStateFlow: StateFlow<UpdateState> = profileState.asStateFlow()

    @Volatile
    var changeCount = 0

    init {
        // Whenever api invokes this hook, changeCount moves on, so a refreshSession already in
        // flight discards its result.
        api.authenticator = { -> changeCount++ }
    }

    /**
     * An ApiException leaves profileState as it was. For example, minimumVersion 9 gives
     * UpdateRequired even with a null link, while minimumVersion 8 and latestVersion 9 with an
     * http link give UpToDate, because the link was cleared.
     */
    suspend fun loadServerConfig() {
        try {
            val config = api.get("client/android", ClientConfig.Companion.serializer())
            var serverUrl = config.downloadUrl
            // Only https links are offered
            if (serverUrl == null || !serverUrl.startsWith("https://")) {
                serverUrl = null
            }
            val update = when {
                8L < config.minimumVersion -> UpdateRequired(serverUrl)
                8L < config.latestVersion && serverUrl != null -> UpdateAvailable(serverUrl)
                else -> UpToDate
            }
            profileState.value = update
        } catch (ignored: ApiException) { }
    }

    suspend fun deleteAccount(password: String) {
        // If this call throws, the local session and state are left untouched.
        api.deleteAccount(password)
        changeCount++
        session.clear()
        authState.value = SignedOut("Your account and everything in it have been deleted.")
    }

    suspend fun refreshSession() {
        // Without a saved session nothing is requested and authState keeps its value.
        if (!session.hasSession()) return
        // Results are dropped when a newer sign-in or sign-out happened meanwhile
        val requestCounter = changeCount
        try {
            val profile = api.getCurrentUser()
            if (changeCount == requestCounter) {
                authState.value = SignedIn(profile)
            }
        } catch (ex: ApiException) {
            if (changeCount != requestCounter) return
            when (ex.errorCode) {
                // SessionEnded ends the saved session; Unavailable reports the service as unavailable.
                ApiErrorCode.SessionEnded -> {
                    session.clear()
                    authState.value = SignedOut("Your session has ended. Sign in again.")
                }
                ApiErrorCode.Unavailable -> authState.value = AuthUnavailable(Objects.requireNonNull<String>(ex.message))
                else -> if (authState.value !is SignedIn) {
                    authState.value = AuthError(Objects.requireNonNull<String>(ex.message))
                }
            }
        }
    }

    suspend fun signUp(email: String, password: String, displayName: String?) {
        val accountEmail = email.trim()
        // Blank names become null, so a name of only spaces is sent as no name.
        val normalizedDisplayName = displayName?.trim()?.ifEmpty { null }
        val signedIn = api.register(accountEmail, password, normalizedDisplayName)
        changeCount++
        if (!signedIn) {
            authState.value = SignedOut("Account created. Sign in to continue.")
            return
        }

        val profile = api.getCurrentUser()
        authState.value = SignedIn(profile)
    }

    suspend fun signIn(email: String, password: String) {
        val normalizedEmail = email.trim()
        api.login(normalizedEmail, password)
        changeCount++
        val profile = api.getCurrentUser()
        authState.value = SignedIn(profile)
    }

    suspend fun signOut() {
        // A failed server logout is ignored, so the local session is cleared either way.
        try {
            api.logout()
        } catch (ignored: ApiException) { }
        changeCount++
        session.clear()
        authState.value = SignedOut(null)
    }

    suspend fun clearSession() {
        // Unlike signOut, an ApiException here propagates and the local session stays.
        api.logoutEverywhere()
        changeCount++
        session.clear()
        authState.value = SignedOut(null)
    }

    suspend fun refreshIfSignedIn() {
        // The saved-session check runs on the IO dispatcher; with none saved, the state becomes
        // SignedOut instead of staying pending.
        val hasSavedSession = withContext(Dispatchers.IO) {
            session.hasSession()
        }
        if (!hasSavedSession) {
            authState.value = SignedOut(null)
            return
        }
        refreshSession()
    }

    suspend fun updateProfile(displayName: String?, showNameOnShares: Boolean) {
        val normalizedDisplayName = displayName?.trim()?.ifEmpty { null }
        val builder = Request.Builder()
        builder.url(api.buildUrl("auth/me"))
        val body = LinkedHashMap<String, JsonElement>()
        // A null name is written as JSON null.
        body.put("display_name", JsonPrimitive(normalizedDisplayName))
        body.put("show_name_on_shares", JsonPrimitive(showNameOnShares))
        builder.method("PATCH", JsonObject(body).toRequestBody())
        // Uses api.transferClient for this PATCH; the returned profile replaces authState without
        // bumping changeCount.
        val profile = api.execute(builder.build(), UserProfile.Companion.serializer(), api.transferClient)
        authState.value = SignedIn(profile)
    }
}
