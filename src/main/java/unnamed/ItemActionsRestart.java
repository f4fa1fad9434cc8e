/*
 * Captures the api client, share link and changed mask of one ItemActions call, so its recompose
 * scope can rerun ItemActions with the same arguments. The Integer argument is ignored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes ItemActions; kinds 0 and 1 are its two exits. */
public final class ItemActionsRestart implements Function2<Composer, Integer, Unit> {
    public final FilesApiClient api;
    public final ShareLink link;
    public final int changed;
    public final byte kind;

    public ItemActionsRestart(FilesApiClient api, ShareLink link, int changed, byte kind) {
        this.api = api;
        this.link = link;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Here the low bit is set on changed before updateChangedFlags, not after it.
        ShareLinkComposables.ItemActions(api, link, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
