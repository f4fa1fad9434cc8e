/*
 * Captures every argument of one LinkPreviewSection call: the link, its url, the editing flag, the
 * four callbacks, the content lambda and the changed mask. When its recompose scope invokes it
 * with a Composer, the section is composed again with exactly those values, and the Integer
 * argument is not read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes LinkPreviewSection with its arguments. */
public final class LinkPreviewRestart implements Function2<Composer, Integer, Unit> {
    public final ShareLink link;
    public final String url;
    public final boolean editing;
    public final Function0 onCopyUrl;
    public final Function0 onShare;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final ComposableLambda content;
    public final int changed;

    public LinkPreviewRestart(ShareLink link, String url, boolean editing, Function0 onCopyUrl, Function0 onShare, Function0 onEdit,
                              Function0 onDelete, ComposableLambda content, int changed) {
        this.link = link;
        this.url = url;
        this.editing = editing;
        this.onCopyUrl = onCopyUrl;
        this.onShare = onShare;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The low bit is set on changed before updateChangedFlags, so Compose treats the rerun as
        // a forced call instead of skipping it.
        ShareLinkComposables.LinkPreviewSection(link, url, editing, onCopyUrl, onShare, onEdit, onDelete, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
