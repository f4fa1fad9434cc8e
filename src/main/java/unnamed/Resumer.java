package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspend function dispatch(arg) that ResumingState resumes.
 */
public interface Resumer {
    Object dispatch(Object arg, Continuation continuation);
}
