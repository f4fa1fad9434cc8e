package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

/**
 * The semantics key a selection handle's HandleInfo is set under.
 */
public final class SelectionKeys {
    public static final SemanticsPropertyKey<HandleInfo> handle = new SemanticsPropertyKey<>("SelectionHandleInfo", (parent, child) -> parent);
}
