package unnamed;

/**
 * Creates SourceNode instances; equality on source alone lets an unchanged element compare equal.
 */
final class NodeElement extends ElementBase {
    public final NodeSource source;

    public NodeElement(NodeSource source) {
        this.source = source;
    }

    @Override // unnamed.ElementBase
    public final BaseResult create() {
        SourceNode sourceNode = new SourceNode();
        sourceNode.source = this.source;
        return sourceNode;
    }

    @Override
    public final boolean equals(Object other) {
        NodeElement nodeElement = other instanceof NodeElement ? (NodeElement) other : null;
        if (nodeElement == null) {
            return false;
        }
        return Checks.areEqual(this.source, nodeElement.source);
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }

    @Override // unnamed.ElementBase
    public final void update(BaseResult node) {
        ((SourceNode) node).source = this.source;
    }
}
