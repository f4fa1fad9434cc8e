package unnamed;

/** The groups of one regex match. */
public final class MatchGroups {
    public final MultiSlotHolder match;

    public MatchGroups(MultiSlotHolder match, byte kind) {
        this.match = match;
    }
}
