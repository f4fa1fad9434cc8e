package unnamed;

public final class NodeElementWrapper extends n32 {
    public final JsonConfig element;


    public NodeElementWrapper(JsonConfig element) {
        this.element = element;
    }

    @Override
    public final BaseResult createNode() {
        yx node = new yx();
        node.x = this.element;
        return node;
    }

    /**
     * Equality compares element by reference. Two wrappers with equal but distinct elements are
     * unequal, and hashCode stays consistent because one instance gives one hash.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NodeElementWrapper) {
                JsonConfig other = ((NodeElementWrapper) obj).element;
                if (this.element == other) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final void updateNode(BaseResult target) {
        // The existing node is reused: its element is replaced in place rather than a new node
        // being created.
        yx node = (yx) target;
        node.x = this.element;
        mj1.x(node);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }
}
