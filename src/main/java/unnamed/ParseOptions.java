package unnamed;

/** Options of one CueParser call; the bitmap parser reads none. */
public final class ParseOptions {
}
