package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspend function process(arg, index) that ProcessContinuation resumes.
 */
public interface SuspendOwner {
    Object process(Object arg, int index, Continuation continuation);
}
