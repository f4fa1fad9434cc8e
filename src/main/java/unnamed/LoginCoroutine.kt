/*
 * Logs in with the current email and password, passes the result to onLoggedIn and then calls
 * onSuccess. An ApiException's message goes into error, and loading is cleared on every exit.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LoginCoroutine(
    val onLoggedIn: (Any?) -> Unit,
    val accounts: AccountManager,
    val onSuccess: () -> Unit,
    val email: MutableState<String>,
    val password: MutableState<String>,
    val error: MutableState<String?>,
    val loading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = accounts.api.login(email.value, password.value)
            onLoggedIn(result)
            onSuccess()
        } catch (e: ApiException) {
            error.value = e.message
        } finally {
            loading.value = false
        }
    }
}
