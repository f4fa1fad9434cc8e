package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Inner suspend blocks: kind 5 (FetchWorker's withContext) runs block (a suspend call) and gives its
 * result; kind 6 (RepeatOnLifecycleObserver's start event) runs block in its own scope while holding
 * lock.
 */
class InnerBlock(val lock: Any?, val block: Any?, completion: Continuation<*>?, val kind: Byte) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind.toInt()) {
        5 -> (block as suspend () -> Any?)()
        else -> (lock as Mutex).withLock { coroutineScope(block as suspend CoroutineScope.() -> Unit) }
    }
}
