/*
 * Forwards to the activity-result launcher factory, passing the caller's Composer straight
 * through.
 */
package unnamed;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;

/** rememberLauncherForActivityResult as Kotlin code that passes the Composer itself calls it. */
public final class UiFactories {
    public static <I, O> ManagedActivityResultLauncher<I, O> rememberLauncher(ActivityResultContract<I, O> contract, Function1 onResult, Composer composer) {
        // The trailing 0 is the changed-bits argument, so no parameter is marked stable or
        // unchanged and Compose compares each itself.
        return ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult, composer, 0);
    }

    private UiFactories() {
    }
}
