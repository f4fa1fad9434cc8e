package unnamed;

/** The second value of ComponentHolder kind 3, an unidentified three-value state. */
public final class MiddleValue {
}
