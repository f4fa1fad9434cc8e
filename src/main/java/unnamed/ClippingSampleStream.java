package unnamed;

/**
 * Media3's ClippingMediaPeriod.ClippingSampleStream: wraps an upstream stream and clips its samples
 * against the bounds held in period.
 */
public final class ClippingSampleStream implements SampleStream {
    public boolean reachedEnd;
    public final ClippingMediaPeriod period;
    public final SampleStream upstream;
    public final boolean hasPreroll;

    public ClippingSampleStream(ClippingMediaPeriod period, SampleStream upstream, boolean hasPreroll) {
        this.period = period;
        this.upstream = upstream;
        this.hasPreroll = hasPreroll;
    }

    @Override
    public final boolean isReady() {
        // Not ready while an initial discontinuity is pending, even if upstream is ready.
        return !this.period.isPendingInitialDiscontinuity() && this.upstream.isReady();
    }

    @Override
    public final int getFlags() {
        int flags = this.upstream.getFlags();
        // Flag bit 1 (FLAG_STRICT_DURATION) is added whenever an end bound is set, meaning
        // period.endUs is not Long.MIN_VALUE.
        if (this.period.endUs != Long.MIN_VALUE) {
            flags |= 1;
        }
        // hasPreroll clears bit 2 (FLAG_MAYBE_HAS_PREROLL) and sets bit 4 (FLAG_HAS_PREROLL). For
        // example, flags 3 become (3 & ~2) | 4 = 5.
        return this.hasPreroll ? flags & (-3) | 4 : flags;
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        if (period.isPendingInitialDiscontinuity()) {
            return -3;
        }
        // reachedEnd is never cleared here. Every later read returns -4 with buffer flag 4 and
        // never touches upstream.
        if (this.reachedEnd) {
            buffer.flags = 4;
            return -4;
        }
        // The position is captured before the upstream read because the -3 end check needs the
        // value from before it.
        long position = period.getBufferedPositionUs();
        int result = this.upstream.readData(formatHolder, buffer, readFlags);
        // period.pendingInitialDiscontinuityPositionUs is reset to Long.MIN_VALUE + 1 after the first
        // read that yields anything but -3.
        if (period.pendingInitialDiscontinuityPositionUs != -9223372036854775807L && result != -3) {
            period.pendingInitialDiscontinuityPositionUs = -9223372036854775807L;
        }
        if (result == -5) {
            long start = period.startUs;
            long end = period.endUs;
            Format format = formatHolder.format;
            format.getClass();
            int padding = format.encoderPadding;
            int delay = format.encoderDelay;
            // Delay is kept only when start is 0, and padding is kept only when no end bound is
            // set. With delay 1000, padding 500, start 0 and an end bound, the result is delay
            // 1000 and padding 0. The format is rebuilt only if either value is nonzero.
            if (delay != 0 || padding != 0) {
                int newDelay = start != 0 ? 0 : delay;
                int newPadding = end != Long.MIN_VALUE ? 0 : padding;
                Format.Builder builder = format.buildUpon();
                builder.encoderDelay = newDelay;
                builder.encoderPadding = newPadding;
                formatHolder.format = new Format(builder);
            }
            return -5;
        }
        long endPosition = period.endUs;
        // The end is reached when a -4 sample lies at or past the bound, or when a -3 follows an
        // unset position and the buffer is not waiting for keys. Either case clears the buffer and marks it 4.
        if (endPosition != Long.MIN_VALUE && ((result == -4 && buffer.timeUs >= endPosition) || (result == -3 && position == Long.MIN_VALUE && !buffer.waitingForKeys))) {

            buffer.clear();
            buffer.flags = 4;
            this.reachedEnd = true;
            return -4;
        }
        return result;
    }

    @Override
    public final void maybeThrowError() {
        this.upstream.maybeThrowError();
    }

    @Override
    public final int skipData(long positionUs) {
        if (this.period.isPendingInitialDiscontinuity()) {
            return -3;
        }
        return this.upstream.skipData(positionUs);
    }
}
