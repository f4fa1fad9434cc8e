package unnamed;

/**
 * The clipped media period a ClippingSampleStream reads through: start q and end r in us (r is
 * Long.MIN_VALUE when there is no end), p the position of a pending initial discontinuity.
 */
public class az {
    public long p = -9223372036854775807L;
    public long q;
    public long r = Long.MIN_VALUE;
    public long bufferedPositionUs = Long.MIN_VALUE;

    public final boolean d() {
        return p != -9223372036854775807L;
    }

    /**
     * The buffered position, or Long.MIN_VALUE (end of source) once it reaches the end r.
     */
    public final long n() {
        return r != Long.MIN_VALUE && bufferedPositionUs >= r ? Long.MIN_VALUE : bufferedPositionUs;
    }
}
