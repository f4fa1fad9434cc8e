package unnamed;

/** The third value of ComponentHolder kind 3, an unidentified three-value state. */
public final class TailValue {
}
