package unnamed

import java.util.LinkedHashMap
import java.util.Objects

class AccountManager(
    val api: FilesApiClient,
    val session: SessionStore,
) {
    val authState: eh3 = fh3.a(AuthPending)
    val authStateFlow: ps2 = cn.k(authState)
    val profileState: eh3 = fh3.a(UpToDate)
    val profileStateFlow: ps2 = cn.k(profileState)

    /**
     * Bumped on every sign-in, sign-out or api listener call. refreshSession uses it to drop
     * results that a newer change has overtaken.
     */
    @Volatile
    var changeCount = 0

    init {
        api.listener = { -> changeCount++ }
    }

    suspend fun loadServerConfig() {
        try {
            val state = profileState
            val config = api.getAppConfig("client/android", ClientConfig.Companion.serializer()) as ClientConfig
            var serverUrl = config.downloadUrl
            // Only https links are offered
            if (serverUrl == null || !serverUrl.startsWith("https://")) {
                serverUrl = null
            }
            val update = when {
                // The build compares itself against 8: a higher minimumVersion forces an update,
                // and a higher latestVersion only offers one.
                8L < config.minimumVersion -> UpdateRequired(serverUrl)
                8L < config.latestVersion && serverUrl != null -> UpdateAvailable(serverUrl)
                else -> UpToDate
            }
            state.k(null, update)
        } catch (ignored: ApiException) { }
    }

    suspend fun deleteAccount(password: String) {
        api.deleteAccount(password)
        // Bumped before clearing so a refresh already in flight discards its result.
        changeCount++
        session.clear()
        authState.k(null, SignedOut("Your account and everything in it have been deleted."))
    }

    suspend fun refreshSession() {
        if (!session.hasSession()) return
        // Results are dropped when a newer sign-in or sign-out happened meanwhile
        val requestCounter = changeCount
        try {
            val profile = api.fetchProfile()
            if (changeCount == requestCounter) {
                authState.k(null, SignedIn(profile))
            }
        } catch (ex: ApiException) {
            if (changeCount != requestCounter) return
            when (ex.kind.ordinal) {
                // Ordinal 1 ends the saved session; ordinal 3 reports the service as unavailable.
                1 -> {
                    session.clear()
                    authState.k(null, SignedOut("Your session has ended. Sign in again."))
                }
                3 -> authState.k(null, AuthUnavailable(Objects.requireNonNull(ex.message)))
                else -> if (authState.getValue() !is SignedIn) {
                    authState.k(null, AuthError(Objects.requireNonNull(ex.message)))
                }
            }
        }
    }

    suspend fun signUp(email: String, password: String, displayName: String?) {
        val accountEmail = email.trim()
        val normalizedDisplayName = displayName?.trim()?.ifEmpty { null }
        val signedIn = api.register(accountEmail, password, normalizedDisplayName)
        changeCount++
        val state = authState
        // Registration that does not sign in leaves the user signed out with a prompt.
        if (!signedIn) {
            state.k(null, SignedOut("Account created. Sign in to continue."))
            return
        }

        val profile = api.fetchProfile()
        state.k(null, SignedIn(profile))
    }

    suspend fun signIn(email: String, password: String) {
        val normalizedEmail = email.trim()
        api.login(normalizedEmail, password)
        changeCount++
        val state = authState
        val profile = api.fetchProfile()
        state.k(null, SignedIn(profile))
    }

    suspend fun signOut() {
        try {
            // A failed logout request still clears the local session.
            api.logout()
        } catch (ignored: ApiException) { }
        changeCount++
        session.clear()
        authState.k(null, SignedOut(null))
    }

    suspend fun clearSession() {
        api.endSession()
        changeCount++
        session.clear()
        authState.k(null, SignedOut(null))
    }

    suspend fun refreshIfSignedIn() {
        val hasSavedSession = fk.s0(ed0) {
            session.hasSession()
        }
        if (!hasSavedSession) {
            authState.k(null, SignedOut(null))
            return
        }
        refreshSession()
    }

    suspend fun updateProfile(displayName: String?, showNameOnShares: Boolean) {
        val normalizedDisplayName = displayName?.trim()?.ifEmpty { null }
        val builder = b4(7.toByte())
        builder.j = api.buildUrl("auth/me", arrayOf<qg2>())
        val body = LinkedHashMap<String, ik1>()
        val displayNameValue: il1 = jk1.a(normalizedDisplayName)
        body.put("display_name", displayNameValue)
        body.put("show_name_on_shares", uk1(showNameOnShares, false))
        builder.H("PATCH", FilesApiClient.jsonBody(cl1(body)))
        // This path does not bump changeCount.
        val profile = api.execute(sw2(builder), UserProfile.Companion.serializer(), api.httpClient) as UserProfile
        authState.k(null, SignedIn(profile))
    }
}
