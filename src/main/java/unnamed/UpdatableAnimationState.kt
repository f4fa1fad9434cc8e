package unnamed

import kotlin.coroutines.Continuation

/**
 * Compose foundation's UpdatableAnimationState as FetchWorker (kind 0) uses it: value holds the
 * node's scroll delta, animateToZero runs the two frame blocks with the worker as continuation.
 */
interface UpdatableAnimationState {
    var value: Any?

    fun animateToZero(beforeFrame: BeforeAnimationFrame, afterFrame: AfterAnimationFrame, continuation: Continuation<Any?>): Any?
}
