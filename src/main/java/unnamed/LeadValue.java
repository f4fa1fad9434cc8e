package unnamed;

/** The first value of ComponentHolder kind 3, an unidentified three-value state. */
public final class LeadValue {
}
