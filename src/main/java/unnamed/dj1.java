package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * Coroutine calls that FetchWorker makes with its own continuation: B throws the exception of a
 * failed result, s0 runs a block in a context (withContext).
 */
public final class dj1 {
    public static void B(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object s0(CoroutineContext context, Object block, Continuation continuation) {
        return BuildersKt.withContext(context, (Function2) block, continuation);
    }
}
