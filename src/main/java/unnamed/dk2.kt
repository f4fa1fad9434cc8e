package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Where FetchWorker (kind 1) looks up the size for a text: b finds it in context a.
 */
interface dk2 {
    val a: CoroutineContext

    suspend fun b(text: String, packed: Long): dr3?
}
