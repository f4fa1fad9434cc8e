package unnamed;

/** A key whose references RefRegistry counts (unidentified). */
public final class TrackedKey {
}
