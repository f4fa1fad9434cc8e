package unnamed

/** Where the account stands (AccountManager.authStateFlow). */
sealed interface AuthState

/** Not known yet: the saved session is still being checked. */
object AuthPending : AuthState

data class SignedIn(val profile: UserProfile) : AuthState

/** Signed out, with what to tell the user, if anything. */
data class SignedOut(val message: String?) : AuthState

/** The server could not be reached to check the saved session. */
data class AuthUnavailable(val message: String) : AuthState

/** The server refused to check the saved session for another reason. */
data class AuthError(val message: String) : AuthState

/** The server's advice about this app's version (AccountManager.profileStateFlow). */
sealed interface UpdateState

object UpToDate : UpdateState

/** This version is no longer served; url, if any, is where to get the new one. */
data class UpdateRequired(val url: String?) : UpdateState

data class UpdateAvailable(val url: String) : UpdateState
