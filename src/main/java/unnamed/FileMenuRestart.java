/*
 * Acts as the restart lambda for a composition of FileActionMenus.showFileMenu. When Compose
 * recomposes that scope it calls invoke with a composer, and the call is replayed with the
 * captured account, file and callbacks.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Composes FileActionMenus.showFileMenu again with the inputs it had (kind 0). */
public final class FileMenuRestart implements Function2 {
    public final AccountManager account;
    public final FileEntry file;
    public final Function0 onDismiss;
    public final Function1 onDone;
    public final int changed;
    public final byte kind;

    public FileMenuRestart(AccountManager account, FileEntry file, Function0 onDismiss, Function1 onDone, int changed, byte kind) {
        this.account = account;
        this.file = file;
        this.onDismiss = onDismiss;
        this.onDone = onDone;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // OR-ing in 1 marks the call as forced, as Compose's restart lambdas do, and
        // updateChangedFlags then adjusts the saved parameter flags for the restart.
        FileActionMenus.showFileMenu(account, file, onDismiss, onDone, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
