package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspend function run(arg) that SuspendContinuation resumes.
 */
public interface SuspendMachine {
    Object run(Object arg, Continuation continuation);
}
