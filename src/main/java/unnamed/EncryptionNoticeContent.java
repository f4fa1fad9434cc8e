/*
 * Emits one layout node that lays out its children with an 8-unit spaced arrangement and start
 * alignment. It always holds a fixed explanation of encrypted files, and a second line in
 * Palette.negative appears only when enabled and available are both false. invoke is the Function2
 * body that Compose calls with a Composer and change flags. It either builds the node by hand
 * (start a reusable node, create or reuse it, set its measure policy, locals, key hash and
 * modifier, emit children, end it) or skips the whole group.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Notice about encrypted files, plus a warning while encryption is unavailable.
public final class EncryptionNoticeContent implements Function2 {
    /**
     * Used only in the warning check, where the warning needs both this and available to be false.
     */
    public final boolean enabled;
    public final boolean available;

    public EncryptionNoticeContent(boolean enabled, boolean available) {
        this.enabled = enabled;
        this.available = available;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Compose passes the Composer and boxed Integer flags as Objects, so both are cast here.
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // With changed & 3 equal to 2 and bit 0 clear, the body is skipped and skipToGroupEnd runs instead.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(8.0F, true, null), Alignment.Companion.getStart(), composer, 6);
            int compositeKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            // startReusableNode must come before createNode or useNode. getInserting is true only
            // while the node is first being composed, so a new layout node is built then and the
            // existing one is reused on later passes.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            // The four setters act on the node just created or reused, so they must run after
            // createNode/useNode and before any child is emitted.
            Pack.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
            Pack.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Pack.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, compositeKey);
            Pack.set(ComposeUiNode.Companion.getSetModifier(), composer, modifier);
            TextViews.text("Only you can open encrypted files, and only in this app. They can't be shared or opened on the website.",
                    null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            // Both branches open a replace group with its own key, so showing or hiding the
            // warning changes the group and not the notice above it; the else group is left empty.
            if (!this.enabled && !this.available) {
                composer.startReplaceGroup(226729791);
                // Unlike the notice, this text passes Palette.negative as the third argument, and its flags
                // 262138 differ from 262142 by exactly 4 to match.
                TextViews.text("Encryption isn't available right now. Try again in a moment.", null, Palette.negative, 0L, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 262138);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(226860487);
                composer.endReplaceGroup();
            }
            // Closes the node opened by startReusableNode; the executing path always reaches it
            // after the children.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
