package unnamed;

public abstract class DispatchedCoroutines {

    public static final Token undefinedMarker = new Token("UNDEFINED", (byte) 6);
    public static final Token reusableClaimedMarker = new Token("REUSABLE_CLAIMED", (byte) 6);

    public static final void resumeCancellableWith(Resumable resumable, Object result) {
        Object state;
        // Continuations that are not DispatchingContinuation are resumed directly, without
        // dispatch or queueing.
        if (!(resumable instanceof DispatchingContinuation)) {
            resumable.resumeWith(result);
            return;
        }
        DispatchingContinuation dispatched = (DispatchingContinuation) resumable;
        TaskDispatcher dispatcher = dispatched.dispatcher;
        Continuation continuation = dispatched.delegate;
        Throwable failure = ResultUtils.extractThrowable(result);
        if (failure == null) {
            state = result;
        } else {
            // A failed result is wrapped in CompletedFailure before being stored as pending state.
            state = new CompletedFailure(failure, false);
        }
        // When the dispatcher needs a dispatch, the state is stored with mode 1 and the task is
        // handed off.
        if (isDispatchNeededSafely(dispatcher, continuation.getContext())) {
            dispatched.pendingState = state;
            dispatched.mode = 1;
            dispatchSafely(dispatcher, continuation.getContext(), dispatched);
            return;
        }
        LoopQueue eventLoop = EventLoops.current();
        // At or above this count the continuation is queued on the current loop instead of resumed
        // inline.
        if (eventLoop.useCount >= 4294967296L) {
            dispatched.pendingState = state;
            dispatched.mode = 1;
            eventLoop.enqueue(dispatched);
            return;
        }
        // Every path that passes this increment decrements once before leaving.
        eventLoop.increment(true);
        try {
            WorkJob job = (WorkJob) continuation.getContext().lookup(Constants.jobKey);
            // With no job, or an active job, the continuation resumes; a cancelled job resumes it
            // with its cancellation cause.
            if (job == null || job.isActive()) {
                Object savedState = dispatched.contextMarker;
                ContextMap context = continuation.getContext();
                Object oldValue = ThreadContexts.update(context, savedState);
                UndispatchedMarker update = oldValue != ThreadContexts.NO_CONTEXT ? Toolkit.undispatchedCompletion(continuation, context, oldValue) : null;
                try {
                    continuation.resumeWith(result);
                    // The thread context is restored on both normal and exceptional exit, unless
                    // update says not to clear it.
                    if (update == null || update.clearThreadContext()) {
                        ThreadContexts.restore(context, oldValue);
                    }
                } catch (Throwable th) {
                    if (update == null || update.clearThreadContext()) {
                        ThreadContexts.restore(context, oldValue);
                    }
                    throw th;
                }
            } else {
                dispatched.resumeWith(ResultFactory.failure(job.cancellationCause()));
            }
            // Drains tasks queued on this loop during the resume.
            do {
            } while (eventLoop.runNextTask());
        } catch (Throwable e) {
            try {
                dispatched.handleFailure(e);
            } catch (Throwable th2) {
                eventLoop.decrement(true);
                throw th2;
            }
        }
        eventLoop.decrement(true);
    }

    /**
     * Dispatcher exceptions are wrapped in DispatchFailure carrying the dispatcher and context.
     */
    public static final void dispatchSafely(TaskDispatcher dispatcher, ContextMap context, Runnable runnable) {
        try {
            try {
                dispatcher.dispatch(context, runnable);
            } catch (Throwable th) {
                throw new DispatchFailure(th, dispatcher, context);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final boolean isDispatchNeededSafely(TaskDispatcher dispatcher, ContextMap context) {
        try {
            try {
                return dispatcher.needsDispatch(context);
            } catch (Throwable th) {
                throw new DispatchFailure(th, dispatcher, context);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
