package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * Coroutine calls that FetchWorker makes with its own continuation: Kotlin code can't call the
 * stdlib's internal throwOnFailure, nor the suspend withContext from a plain function, so they go
 * through here.
 */
public final class CoroutineCalls {
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object withContext(CoroutineContext context, Object block, Continuation continuation) {
        return BuildersKt.withContext(context, (Function2) block, continuation);
    }
}
