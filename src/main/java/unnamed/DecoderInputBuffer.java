package unnamed;

import java.nio.ByteBuffer;

/**
 * Media3's DecoderInputBuffer: a sample read from a stream, its data, time timeUs and flags (4 is
 * C.BUFFER_FLAG_END_OF_STREAM). clear() empties it; flip() flips the data for reading.
 */
public final class DecoderInputBuffer {
    public final int bufferReplacementMode;
    public ByteBuffer data;
    public long timeUs;
    public int flags;
    public boolean waitingForKeys;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public void clear() {
        flags = 0;
        waitingForKeys = false;
        if (data != null) {
            data.clear();
        }
    }

    public boolean getFlag(int flag) {
        return (flags & flag) == flag;
    }

    public void flip() {
        data.flip();
    }
}
