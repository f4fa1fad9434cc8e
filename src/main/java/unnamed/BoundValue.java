package unnamed;

/** The value whose presence ComponentHolder.hasSecondValue reports (unidentified). */
public final class BoundValue {
}
