/*
 * Resumes a continuation with a result while honoring its dispatcher. A DispatchedContinuation
 * goes to its dispatcher when the dispatcher asks for dispatch. It is queued on the thread's event
 * loop when an unconfined loop is already running there, and otherwise it resumes in place with
 * its coroutine's thread context installed. Any other continuation is resumed directly. The two
 * Safely helpers call the dispatcher and turn any failure into DispatchException.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class DispatchedCoroutines {

    public static final Symbol undefinedMarker = new Symbol("UNDEFINED");
    public static final Symbol reusableClaimedMarker = new Symbol("REUSABLE_CLAIMED");

    public static final void resumeCancellableWith(Continuation resumable, Object result) {
        Object state;
        // Continuations that are not DispatchedContinuation are resumed directly, without
        // dispatch or queueing.
        if (!(resumable instanceof DispatchedContinuation)) {
            resumable.resumeWith(result);
            return;
        }
        DispatchedContinuation dispatched = (DispatchedContinuation) resumable;
        CoroutineDispatcher dispatcher = dispatched.dispatcher;
        Continuation continuation = dispatched.continuation;
        Throwable failure = ResultUtils.extractThrowable(result);
        if (failure == null) {
            state = result;
        } else {
            // A failed result is wrapped in CompletedExceptionally before being stored as pending state.
            state = new CompletedExceptionally(failure, false);
        }
        // When the dispatcher asks to dispatch, the state and resumeMode are stored on the
        // continuation and the dispatcher runs it later; nothing resumes on this thread.
        if (isDispatchNeededSafely(dispatcher, continuation.getContext())) {
            dispatched._state = state;
            dispatched.resumeMode = 1;
            dispatchSafely(dispatcher, continuation.getContext(), dispatched);
            return;
        }
        EventLoop eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
        // At or above the unconfined use count (1 << 32) the continuation is queued on the current
        // loop instead of resumed inline.
        if (eventLoop.isUnconfinedLoopActive()) {
            dispatched._state = state;
            dispatched.resumeMode = 1;
            eventLoop.dispatchUnconfined(dispatched);
            return;
        }
        // Marks an unconfined loop as running, so resumes made during this one take the queueing
        // branch above instead of nesting; each way out of the try decrements the count exactly
        // once.
        eventLoop.incrementUseCount(true);
        try {
            Job job = (Job) continuation.getContext().get(Job.Key);
            // A cancelled Job turns the resume into a failure carrying its cancellation exception,
            // so the coroutine does not continue with the given result.
            if (job == null || job.isActive()) {
                Object savedState = dispatched.countOrElement;
                CoroutineContext context = continuation.getContext();
                // Installs the coroutine's thread context elements for the resume; oldValue is
                // what restoreThreadContext puts back afterwards.
                Object oldValue = ThreadContextKt.updateThreadContext(context, savedState);
                UndispatchedCoroutine update = oldValue != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue) : null;
                try {
                    continuation.resumeWith(result);
                    // If an UndispatchedCoroutine took over the saved context, its
                    // clearThreadContext decides whether this restore is still needed.
                    if (update == null || update.clearThreadContext()) {
                        ThreadContextKt.restoreThreadContext(context, oldValue);
                    }
                } catch (Throwable resumeFailure) {
                    if (update == null || update.clearThreadContext()) {
                        ThreadContextKt.restoreThreadContext(context, oldValue);
                    }
                    throw resumeFailure;
                }
            } else {
                dispatched.resumeWith(ResultKt.createFailure(job.getCancellationException()));
            }
            // Runs the unconfined tasks queued during the resume on this thread before the use
            // count drops.
            do {
            } while (eventLoop.processUnconfinedEvent());
        } catch (Throwable e) {
            try {
                // Failures from the resume or from the queued tasks go to handleFatalException; an
                // exception leaves this method only when that handler throws.
                dispatched.handleFatalException$kotlinx_coroutines_core(e);
            } catch (Throwable fatal) {
                eventLoop.decrementUseCount(true);
                throw fatal;
            }
        }
        eventLoop.decrementUseCount(true);
    }

    /**
     * Dispatcher exceptions are wrapped in DispatchException carrying the dispatcher and context.
     */
    public static final void dispatchSafely(CoroutineDispatcher dispatcher, CoroutineContext context, Runnable runnable) {
        try {
            try {
                dispatcher.dispatch(context, runnable);
            } catch (Throwable cause) {
                throw new DispatchException(cause, dispatcher, context);
            }
        } catch (Throwable thrown) {
            // This catch also receives the DispatchException just thrown and rethrows it
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public static final boolean isDispatchNeededSafely(CoroutineDispatcher dispatcher, CoroutineContext context) {
        try {
            try {
                return dispatcher.isDispatchNeeded(context);
            } catch (Throwable cause) {
                throw new DispatchException(cause, dispatcher, context);

            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast keeps the throwable's real type; the RuntimeException return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
