package unnamed;

/** Media3's TimestampAdjuster. -9223372036854775807 (C.TIME_UNSET) marks a time not known yet. */
public final class TimeAdjuster {
    public long firstSampleTimestampUs = -9223372036854775807L;
    public long lastUnadjusted = -9223372036854775807L;
    public long offset = -9223372036854775807L;

    public synchronized long firstTimestamp() {
        return firstSampleTimestampUs;
    }
}
