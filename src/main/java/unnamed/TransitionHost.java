package unnamed;

/** The host of ComponentHolder kind 0, which holds it with a view and its parent (unidentified). */
public final class TransitionHost {
}
