package unnamed;

import java.nio.ByteBuffer;

/**
 * A sample read from a stream: its data n, time timeUs and flags k (4 is the end of the stream).
 * h() clears it; k() flips the data for reading.
 */
public final class DecoderInputBuffer {
    public final int bufferReplacementMode;
    public ByteBuffer n;
    public long timeUs;
    public int k;
    public boolean waitingForKeys;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public void h() {
        k = 0;
        waitingForKeys = false;
        if (n != null) {
            n.clear();
        }
    }

    public boolean getFlag(int flag) {
        return (k & flag) == flag;
    }

    public void k() {
        n.flip();
    }
}
