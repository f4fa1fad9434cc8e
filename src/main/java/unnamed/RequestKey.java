package unnamed;

/** A request that ComponentHolder kind 14 maps to its tracked key (unidentified). */
public final class RequestKey {
}
