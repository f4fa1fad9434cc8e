package unnamed;

import android.view.View;
import androidx.collection.MutableIntSet;
import androidx.compose.runtime.Applier;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.TailModifierNode;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.unit.InlineClassHelperKt;

import java.util.ArrayList;

/**
 * Applies edits to a current node. down saves the parent on a stack and up restores it, starting
 * from root.
 */
public final class NodeStackAdapter implements Applier {
    public final LayoutNode root;
    public final ArrayList stack;
    public Object current;

    public NodeStackAdapter(LayoutNode root) {
        this.root = root;
        this.stack = new ArrayList();
        this.current = root;
    }

    /**
     * Insert, move and remove affect only the current node, so they must follow the matching push.
     */
    @Override
    public final void insertBottomUp(int i, Object obj) {
        LayoutNode child = (LayoutNode) obj;
        ((LayoutNode) this.current).insertAt(i, child);
    }

    @Override
    public final void down(Object obj) {
        // Every down needs one up. An up on an empty stack throws IndexOutOfBoundsException from
        // remove(-1).
        this.stack.add(this.current);
        this.current = obj;
    }

    @Override
    public final void insertTopDown(int i, Object obj) {
        LayoutNode child = (LayoutNode) obj;
    }

    /**
     * Prepares an attached node for reuse. The id change is bracketed by rectManager.remove before
     * it and rectManager.onLayoutPositionChanged after it.
     */
    @Override
    public final void reuse() {
        LayoutNode node = (LayoutNode) this.current;
        NodeChain nodes = node.nodes;
        if (!node.isAttached()) {
            InlineClassHelperKt.throwIllegalArgumentException("onReuse is only expected on attached node");
        }
        AndroidViewHolder holder = node.interopViewFactoryHolder;
        if (holder != null) {
            View view = holder.view;
            // A view that has left its holder is re-added. Otherwise the holder's reset block is
            // called instead.
            if (view.getParent() != holder) {
                holder.addView(view);
            } else {
                holder.reset.invoke();
            }
        }
        LayoutNodeSubcompositionsState subcompositionsState = node.subcompositionsState;
        if (subcompositionsState != null) {
            subcompositionsState.markActiveNodesAsReused(false);
        }
        node.isCurrentlyCalculatingSemanticsConfiguration = false;
        // isDeactivated skips the three passes once and is consumed.
        if (node.isDeactivated) {
            node.isDeactivated = false;
        } else {
            Modifier.Node tail = (TailModifierNode) node.nodes.tail;
            // Three separate passes, reset then runDetachLifecycle then markAsDetached, run over
            // attached entries. Each pass completes before the next begins.
            for (Modifier.Node entry = tail; entry != null; entry = entry.getParent$ui_release()) {
                if (entry.isAttached()) {
                    entry.reset$ui_release();
                }
            }
            for (Modifier.Node entry = tail; entry != null; entry = entry.getParent$ui_release()) {
                if (entry.isAttached()) {
                    entry.runDetachLifecycle$ui_release();
                }
            }
            while (tail != null) {
                if (tail.isAttached()) {
                    tail.markAsDetached$ui_release();
                }
                tail = tail.getParent$ui_release();
            }
        }
        // The old id is saved so the owner's node map and autofill tracking can drop it after the
        // new id is drawn.
        int previousId = node.semanticsId;
        AndroidComposeView owner = node.owner;
        if (owner != null) {
            RectManager rectManager = owner.getRectManager();
            if (rectManager != null) {
                rectManager.remove(node);
            }
        }
        // Ids come from the semantics id counter, so a reused node never keeps its old id.
        node.semanticsId = SemanticsModifierKt.generateSemanticsId();
        AndroidComposeView owner2 = node.owner;
        if (owner2 != null) {
            owner2.getLayoutNodes().remove(previousId);
            owner2.getLayoutNodes().set(node.semanticsId, node);
        }
        for (Modifier.Node entry = nodes.head; entry != null; entry = entry.getChild$ui_release()) {
            entry.markAsAttached$ui_release();
        }
        nodes.runAttachLifecycle();
        if (nodes.has(8)) {
            node.invalidateSemantics();
        }
        LayoutNode.rescheduleRemeasureOrRelayout(node);
        AndroidComposeView owner3 = node.owner;
        if (owner3 != null) {
            AndroidAutofillManager autofillManager = owner3.getAutofillManager();
            if (autofillManager != null) {
                AndroidComposeView ownerView = autofillManager.view;
                PlatformAutofillManager session = autofillManager.platformAutofillManager;
                MutableIntSet tracked = autofillManager.currentlyDisplayedIDs;
                // The old id is released only if it was tracked. The new id is tracked only when
                // the node's config carries the autofill text action.
                if (tracked.remove(previousId)) {
                    session.notifyViewVisibilityChanged(ownerView, previousId, false);
                }
                SemanticsConfiguration config = node.getSemanticsConfiguration();
                if (config != null && config.contains(SemanticsActions.INSTANCE.getOnAutofillText())) {
                    tracked.add(node.semanticsId);
                    session.notifyViewVisibilityChanged(ownerView, node.semanticsId, true);
                }
            }
        }
        AndroidComposeView owner4 = node.owner;
        if (owner4 != null) {
            RectManager rectManager2 = owner4.getRectManager();
            if (rectManager2 != null) {
                rectManager2.onLayoutPositionChanged(node);
            }
        }
    }

    @Override
    public final void onEndChanges() {
        AndroidComposeView owner = this.root.owner;
        if (owner != null) {
            owner.onEndApplyChanges();
        }
    }

    @Override
    public final void move(int from, int to, int count) {
        ((LayoutNode) this.current).move(from, to, count);
    }

    @Override
    public final Object getCurrent() {
        return this.current;
    }

    @Override
    public final void remove(int index, int count) {
        ((LayoutNode) this.current).removeAt(index, count);
    }

    /**
     * Drops all saved parents and returns to root before calling root.removeAll().
     */
    public final void clear() {
        this.stack.clear();
        this.current = this.root;
        this.root.removeAll();
    }

    @Override
    public final void up() {
        this.current = this.stack.remove(this.stack.size() - 1);
    }
}
