/*
 * Pairs a fixed value with a NodeState read from the owner node at construction; the owner field
 * may later be reassigned.
 */
package unnamed;

public final class ValueHolder implements ValueEntry {

    public final Object value;
    public NodeState owner;

    @Override
    public final Object value() {
        return this.value;
    }

    @Override
    public final NodeState owner() {
        return this.owner;
    }

    public ValueHolder(Object value, OwnerNode owner) {
        this.value = value;
        this.owner = owner.state;
    }
}
