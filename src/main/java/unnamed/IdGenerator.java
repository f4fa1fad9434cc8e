/*
 * Integer.MIN_VALUE means no id exists yet, and check() throws until next() has run.
 */
package unnamed;

/** Media3's TrackIdGenerator: next() makes a new track id. */
public final class IdGenerator {
    public int trackId = Integer.MIN_VALUE;

    public void next() {
        // The first call gives 0, and each later call adds 1.
        trackId = trackId == Integer.MIN_VALUE ? 0 : trackId + 1;
    }

    public void check() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
