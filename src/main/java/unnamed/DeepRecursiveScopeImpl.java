package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The continuation of a deep recursive call (Kotlin's DeepRecursiveScopeImpl, without its call loop).
 */
public final class DeepRecursiveScopeImpl implements Continuation {
    public TaskHandle function;
    public Continuation cont;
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

        this.cont = null;
        this.result = result;
    }
}
