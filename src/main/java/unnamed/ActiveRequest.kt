package unnamed

import androidx.compose.material3.SnackbarVisuals
import kotlinx.coroutines.CancellableContinuation

/**
 * The request that ActionGuard shows now, with the continuation its caller waits on.
 */
class ActiveRequest(val request: SnackbarVisuals, val continuation: CancellableContinuation<Any?>)
