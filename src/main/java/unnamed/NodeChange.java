package unnamed;

/** Compose's Invalidation: the pass that a layout node has to redo. */
public enum NodeChange {
    LookaheadMeasurement, LookaheadPlacement, Measurement, Placement
}
