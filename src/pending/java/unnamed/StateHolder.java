package unnamed;

public final class StateHolder extends qv1 {
    public final rm2 state;

    /**
     * Only stores the given state; nothing else is set here.
     */
    public StateHolder(rm2 state) {
        super();
        this.state = state;
    }
}
