/*
 * Reruns a restartable lambda's one-argument body when its recompose scope asks: invoke calls
 * invokeWithArg with the stored argument and the saved change flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reruns a RestartableLambda's one-argument invoke with the same argument when its scope recomposes.
 */
public final class ArgRestart implements Function2 {
    public final byte kind;
    public final int changed;
    public final RestartableLambda lambda;
    public final Object arg;

    public ArgRestart(byte kind, int changed, RestartableLambda lambda, Object arg) {
        this.kind = kind;
        this.changed = changed;
        this.lambda = lambda;
        this.arg = arg;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // updateChangedFlags rewrites the saved flags for a rerun, and setting bit 1 forces the
        // body to recompose rather than skip.
        lambda.invokeWithArg(arg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
        return Unit.INSTANCE;
    }
}
