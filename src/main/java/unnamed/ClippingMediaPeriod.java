package unnamed;

/**
 * Media3's ClippingMediaPeriod, as far as a ClippingSampleStream reads through it: startUs and
 * endUs (endUs is Long.MIN_VALUE, C.TIME_END_OF_SOURCE, when there is no end) and the position of a
 * pending initial discontinuity (-9223372036854775807, C.TIME_UNSET, when there is none).
 */
public class ClippingMediaPeriod {
    public long pendingInitialDiscontinuityPositionUs = -9223372036854775807L;
    public long startUs;
    public long endUs = Long.MIN_VALUE;
    public long bufferedPositionUs = Long.MIN_VALUE;

    public final boolean isPendingInitialDiscontinuity() {
        return pendingInitialDiscontinuityPositionUs != -9223372036854775807L;
    }

    /**
     * The buffered position, or Long.MIN_VALUE (end of source) once it reaches endUs.
     */
    public final long getBufferedPositionUs() {
        return endUs != Long.MIN_VALUE && bufferedPositionUs >= endUs ? Long.MIN_VALUE : bufferedPositionUs;
    }
}
