package unnamed;

/**
 * A decoder's output buffer: flags k, time timeUs and whether it is to be skipped. release()
 * hands it back to its owner.
 */
public abstract class DecoderOutputBuffer {
    public int k;
    public long timeUs;
    public boolean shouldBeSkipped;

    public void clear() {
        k = 0;
    }

    public abstract void release();
}
