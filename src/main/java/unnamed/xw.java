package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspend function a(arg) that SuspendContinuation resumes.
 */
public interface xw {
    Object a(Object arg, Continuation continuation);
}
