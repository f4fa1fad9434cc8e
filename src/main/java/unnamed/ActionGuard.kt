package unnamed

import androidx.compose.material3.SnackbarVisuals
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ActionGuard {
    // Requests run one at a time; each waits until the previous one has been resumed.
    val mutex = Mutex()

    val activeRequest: MutableState<ActiveRequest?> = mutableStateOf(null)

    /**
     * The lock is held until the continuation placed in activeRequest is resumed or cancelled. The
     * finally clears the slot in both cases.
     */
    suspend fun runExclusive(request: SnackbarVisuals): Any? = mutex.withLock {
        try {
            suspendCancellableCoroutine<Any?> { continuation ->
                activeRequest.value = ActiveRequest(request, continuation)
            }
        } finally {
            activeRequest.value = null
        }
    }
}
