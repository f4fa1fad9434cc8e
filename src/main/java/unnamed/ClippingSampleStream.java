package unnamed;

/**
 * Wraps an upstream stream and clips its samples against the bounds held in sampleQueue.
 */
public final class ClippingSampleStream implements i03 {
    public boolean reachedEnd;
    public final az sampleQueue;
    public final i03 upstream;
    public final boolean trimEnd;

    public ClippingSampleStream(az sampleQueue, i03 upstream, boolean trimEnd) {
        this.sampleQueue = sampleQueue;
        this.upstream = upstream;
        this.trimEnd = trimEnd;
    }

    @Override
    public final boolean isReady() {
        // Not ready while queue.d() holds, even if upstream is ready.
        return !this.sampleQueue.d() && this.upstream.isReady();
    }

    @Override
    public final int getFlags() {
        int flags = this.upstream.getFlags();
        // Flag bit 1 is added whenever an end bound is set, meaning queue.r is not Long.MIN_VALUE.
        if (this.sampleQueue.r != Long.MIN_VALUE) {
            flags |= 1;
        }
        // trimEnd clears bit 2 and sets bit 4. For example, flags 3 become (3 & ~2) | 4 = 5.
        return this.trimEnd ? flags & (-3) | 4 : flags;
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        az queue = this.sampleQueue;
        if (queue.d()) {
            return -3;
        }
        // reachedEnd is never cleared here. Every later read returns -4 with buffer flag 4 and
        // never touches upstream.
        if (this.reachedEnd) {
            buffer.k = 4;
            return -4;
        }
        // The position is captured before the upstream read because the -3 end check needs the
        // value from before it.
        long position = queue.n();
        int result = this.upstream.readData(formatHolder, buffer, readFlags);
        // queue.p is reset to Long.MIN_VALUE + 1 after the first read that yields anything but -3.
        if (queue.p != -9223372036854775807L && result != -3) {
            queue.p = -9223372036854775807L;
        }
        if (result == -5) {
            long start = queue.q;
            long end = queue.r;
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
        long endPosition = queue.r;
        // The end is reached when a -4 sample lies at or past the bound, or when a -3 follows an
        // unset position and the buffer is not waiting for keys. Either case clears the buffer and marks it 4.
        if (endPosition != Long.MIN_VALUE && ((result == -4 && buffer.timeUs >= endPosition) || (result == -3 && position == Long.MIN_VALUE && !buffer.waitingForKeys))) {

            buffer.h();
            buffer.k = 4;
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
        if (this.sampleQueue.d()) {
            return -3;
        }
        return this.upstream.skipData(positionUs);
    }
}
