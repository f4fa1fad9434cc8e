package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Applies edits to a current node. push saves the parent on a stack and pop restores it, starting
 * from rootNode.
 */
public final class NodeStackAdapter implements ch {
    public final yn1 rootNode;
    public final ArrayList stack;
    public Object current;

    public NodeStackAdapter(yn1 rootNode) {
        this.rootNode = rootNode;
        this.stack = new ArrayList();
        this.current = rootNode;
    }

    /**
     * Insert, move and remove affect only the current node, so they must follow the matching push.
     */
    @Override
    public final void insertChild(int i, Object obj) {
        yn1 child = (yn1) obj;
        ((yn1) this.current).C(i, child);
    }

    @Override
    public final void push(Object obj) {
        // Every push needs one pop. A pop on an empty stack throws IndexOutOfBoundsException from
        // remove(-1).
        ArrayList arrayList = this.stack;
        arrayList.add(this.current);
        this.current = obj;
    }

    @Override
    public final void onEndChild(int i, Object obj) {
        yn1 child = (yn1) obj;
    }

    /**
     * Prepares an attached node for reuse. The id change is bracketed by rectManager.h before it
     * and rectManager.g after it.
     */
    @Override
    public final void onReuse() {
        yn1 node = (yn1) this.current;
        s92 nodes = node.O;
        if (!node.I()) {
            tf1.a("onReuse is only expected on attached node");
        }
        o34 holder = node.x;
        if (holder != null) {
            View view = holder.k;
            // A view that has left its holder is re-added. Otherwise the holder's o.a() is called
            // instead.
            if (view.getParent() != holder) {
                holder.addView(view);
            } else {
                holder.o.a();
            }
        }
        no1 layoutDelegate = node.Q;
        if (layoutDelegate != null) {
            layoutDelegate.i(false);
        }
        node.C = false;
        // node.Z skips the three passes once and is consumed.
        if (node.Z) {
            node.Z = false;
        } else {
            BaseResult head = (om3) node.O.f;
            // Three separate passes, L0 then N0 then H0, run over entries with w set. Each pass
            // completes before the next begins.
            for (BaseResult entry = head; entry != null; entry = entry.n) {
                if (entry.w) {
                    entry.L0();
                }
            }
            for (BaseResult entry = head; entry != null; entry = entry.n) {
                if (entry.w) {
                    entry.N0();
                }
            }
            while (head != null) {
                if (head.w) {
                    head.H0();
                }
                head = head.n;
            }
        }
        // The old id is saved so the owner's node map and autofill tracking can drop it after the
        // new id is drawn.
        int previousId = node.k;
        x7 owner = node.w;
        if (owner != null) {
            eu2 rectManager = owner.getRectManager();
            if (rectManager != null) {
                rectManager.h(node);
            }
        }
        // Ids come from the atomic counter z53.a, so a reused node never keeps its old id.
        node.k = z53.a.addAndGet(1);
        x7 owner2 = node.w;
        if (owner2 != null) {
            owner2.getLayoutNodes_2().g(previousId);
            owner2.getLayoutNodes_2().h(node.k, node);
        }
        for (BaseResult entry = (BaseResult) nodes.g; entry != null; entry = entry.o) {
            entry.G0();
        }
        nodes.i();
        if (nodes.e(8)) {
            node.G();
        }
        yn1.X(node);
        x7 owner3 = node.w;
        if (owner3 != null) {
            b7 autofillManager = owner3.getAutofillManager_2();
            if (autofillManager != null) {
                x7 ownerView = autofillManager.l;
                gb1 session = autofillManager.j;
                t52 tracked = autofillManager.q;
                // The old id is released only if it was tracked. The new id is tracked only when
                // the node's config carries g63.r.
                if (tracked.e(previousId)) {
                    session.M(ownerView, previousId, false);
                }
                x53 config = node.w();
                if (config != null && config.j.b(g63.r)) {
                    tracked.a(node.k);
                    session.M(ownerView, node.k, true);
                }
            }
        }
        x7 owner4 = node.w;
        if (owner4 != null) {
            eu2 rectManager2 = owner4.getRectManager();
            if (rectManager2 != null) {
                rectManager2.g(node);
            }
        }
    }

    @Override
    public final void clearRoot() {
        x7 owner = this.rootNode.w;
        if (owner != null) {
            owner.t();
        }
    }

    @Override
    public final void moveChild(int from, int to, int count) {
        ((yn1) this.current).M(from, to, count);
    }

    @Override
    public final Object currentNode() {
        return this.current;
    }

    @Override
    public final void removeChild(int index, int count) {
        ((yn1) this.current).R(index, count);
    }

    /**
     * Drops all saved parents and returns to rootNode before calling rootNode.Q().
     */
    public final void clear() {
        this.stack.clear();
        this.current = this.rootNode;
        this.rootNode.Q();
    }

    @Override
    public final void pop() {
        ArrayList arrayList = this.stack;
        this.current = arrayList.remove(arrayList.size() - 1);
    }
}
