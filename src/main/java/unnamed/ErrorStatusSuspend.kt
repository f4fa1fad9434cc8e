package unnamed

import androidx.compose.runtime.MutableState

class ErrorStatusSuspend(
    private val action: suspend (String) -> Unit,
    private val name: String,
    private val errorState: MutableState<String?>,
    private val busyState: MutableState<Boolean>,
) {
    /**
     * Run the action for the name. A failure goes to the error state, and the busy flag is
     * cleared either way.
     */
    suspend fun run() {
        // Only ApiException is caught. Any other exception propagates, though the busy flag is
        // still cleared.
        try {
            action(name)
        } catch (e: ApiException) {
            errorState.value = e.message
        } finally {
            busyState.value = false
        }
    }
}
