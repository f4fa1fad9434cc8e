/*
 * Restart lambda for a composable group. It holds the arguments of one RestartableLambda call and,
 * when invoked with a Composer, repeats that call. The second argument of invoke is not used.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reruns a RestartableLambda's five-argument invoke with the same arguments when its scope
 * recomposes.
 */
public final class SevenArgRestart implements Function2 {
    public final RestartableLambda lambda;
    public final String text;
    public final Boolean flag;
    public final Object state;
    public final Object value;
    public final Object otherValue;
    public final int changed;

    public SevenArgRestart(RestartableLambda lambda, String text, Boolean flag, Object state, Object value, Object otherValue, int changed) {
        this.lambda = lambda;
        this.text = text;
        this.flag = flag;
        this.state = state;
        this.value = value;
        this.otherValue = otherValue;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // The stored changed flags go through updateChangedFlags, and "| 1" sets the low bit. This
        // makes the rerun execute its body and not skip, because the scope was invalidated. The
        // composer is the only value that comes from this invoke. All other arguments are the
        // captured ones.
        lambda.invokeWithStringArgs(text, flag, state, value, otherValue, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
        return Unit.INSTANCE;
    }
}
