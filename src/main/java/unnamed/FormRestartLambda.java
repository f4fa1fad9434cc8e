/*
 * Recomposes EditLinkForm or ShareDialog with the four arguments captured when the restart was set
 * up. Kind picks the target, and the arguments are cast by position to that target's parameter
 * types.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes EditLinkForm (kind 9) or ShareDialog (kind 10) with its arguments. */
public final class FormRestartLambda implements Function2<Composer, Integer, Unit> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;
    public final byte kind;

    public FormRestartLambda(Object first, Object second, Object third, Object fourth, int changed, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Here bit 0 is set before updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Kind 9 expects a ShareLink, a FilesApiClient, a Function0 and a Function1, in that
        // order.
        if (kind == 9) {
            ShareLinkComposables.EditLinkForm((ShareLink) first, (FilesApiClient) second, (Function0) third, (Function1) fourth, composer, flags);
        } else {
            // Any kind other than 9 comes here and expects a FilesApiClient, a ShareTarget, a
            // String and a Function0.
            ShareLinkComposables.ShareDialog((FilesApiClient) first, (ShareTarget) second, (String) third, (Function0) fourth, composer, flags);
        }
        return Unit.INSTANCE;
    }
}
