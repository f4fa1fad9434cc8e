package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The block ow2 launches on its start event (kind 6): runs block in its own scope while holding lock.
 */
class cl0(val lock: Any?, val block: Any?, completion: Continuation<*>?, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (lock as Mutex).withLock { coroutineScope(block as suspend CoroutineScope.() -> Unit) }
    }
}
