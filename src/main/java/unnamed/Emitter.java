package unnamed;

/**
 * Observes a text drag (DispatchFunction): its start position with an anchor, then each move's
 * delta; positions and deltas are packed offsets.
 */
public interface Emitter {
    void emit(long position, Anchor anchor);

    void emitDelta(long delta);
}
