package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** A remembered composable lambda (rememberComposableLambda) as Kotlin code that passes the Composer itself asks for one. */
public final class LambdaSupport {
    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    private LambdaSupport() {
    }
}
