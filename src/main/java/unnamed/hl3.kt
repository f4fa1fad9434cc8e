package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the two-argument suspend blocks written out as classes (FetchWorker): e starts the
 * block for an input and a completion, o makes a fresh instance for a completion, r runs the body.
 * As the block's continuation it runs r again with each value it is resumed with (a failure is
 * thrown instead) and hands the block's outcome to its completion.
 */
abstract class hl3(val arity: Int, val completion: Continuation<Any?>) : Continuation<Any?>, (Any?, Any?) -> Any? {
    abstract fun e(input: Any?, completion: Any?): Any?

    abstract fun o(l: Continuation<Any?>, q: Any?): Continuation<Any?>

    abstract fun r(result: Any?): Any?

    override fun invoke(input: Any?, completion: Any?): Any? = e(input, completion)

    override val context: CoroutineContext
        get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = r(result.getOrThrow())
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (failure: Throwable) {
            Result.failure(failure)
        }
        completion.resumeWith(outcome)
    }
}
