package unnamed;

/**
 * Media3's DecoderOutputBuffer: flags, time timeUs and whether it is to be skipped. release()
 * hands it back to its owner.
 */
public abstract class DecoderOutputBuffer {
    public int flags;
    public long timeUs;
    public boolean shouldBeSkipped;

    public void clear() {
        flags = 0;
    }

    public abstract void release();
}
