package unnamed

import kotlin.coroutines.Continuation

/**
 * What FetchWorker (kind 0) runs two blocks through: e holds the owner's answer for the request,
 * a runs the blocks with the worker as continuation.
 */
interface h04 {
    var e: Any?

    fun a(first: zc, second: pm, continuation: Continuation<Any?>): Any?
}
