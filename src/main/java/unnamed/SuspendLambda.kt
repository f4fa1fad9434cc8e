package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The stdlib's SuspendLambda (internal there), base of the two-argument suspend blocks written out
 * as classes (FetchWorker): invoke starts the block for an input and a completion, create makes a
 * fresh instance for a completion, invokeSuspend runs the body. As the block's continuation it runs
 * invokeSuspend again with each value it is resumed with (a failure is thrown instead) and hands
 * the block's outcome to its completion.
 */
abstract class SuspendLambda(val arity: Int, val completion: Continuation<Any?>) : Continuation<Any?>, (Any?, Any?) -> Any? {
    abstract override fun invoke(input: Any?, completion: Any?): Any?

    abstract fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.getOrThrow())
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (failure: Throwable) {
            Result.failure(failure)
        }
        completion.resumeWith(outcome)
    }
}
