package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ContinuationState2 implements Continuation {
    public TaskHandle context;
    public Continuation completion;
    public Object result;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    /**
     * Drops the completion reference and keeps the result for later reading.
     */
    @Override
    public final void resumeWith(Object result) {

        this.completion = null;
        this.result = result;
    }
}
