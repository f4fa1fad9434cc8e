package unnamed;

public final class CompletionTask implements Action {
    public final Close owner;

    public final byte kind;

    /**
     * kind is stored, but every kind currently has the same effect.
     */
    public CompletionTask(Close owner, byte kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        byte kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        Close t = this.owner;
        switch (kind) {
        case 0: 
            t.complete();
            return unit;
        default: 
            t.complete();
            return unit;
        }
    }
}
