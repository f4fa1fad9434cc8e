/*
 * Captures a RestartableLambda with the two arguments and the changed mask of one call. When a
 * recompose scope invokes it with a Composer, invokeWithTwoArgs runs again with those same values.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reruns a RestartableLambda's two-argument invoke with the same arguments when its scope recomposes.
 */
public final class FourArgRestart implements Function2 {
    public final RestartableLambda lambda;
    public final Object arg;
    public final Object otherArg;
    public final int changed;

    public FourArgRestart(RestartableLambda lambda, Object arg, Object otherArg, int changed) {
        this.lambda = lambda;
        this.arg = arg;
        this.otherArg = otherArg;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The low bit 1 is set on the result of updateChangedFlags, so Compose treats this rerun
        // as a forced call.
        lambda.invokeWithTwoArgs(arg, otherArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
        return Unit.INSTANCE;
    }
}
