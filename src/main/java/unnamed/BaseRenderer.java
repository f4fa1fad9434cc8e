package unnamed;

/**
 * Base of the renderers (MotionSampleRenderer): reads samples from its stream into buffers.
 * t is the stream's offset and u the position of the last reset, both in us.
 */
public abstract class BaseRenderer {
    public final int trackType;
    public final FormatHolder formatHolder = new FormatHolder();
    public SampleStream stream;
    public long t;
    public long u;
    public boolean streamEnded;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    public void handleMessage(int type, Object message) {
    }

    /**
     * Called when the renderer is disabled.
     */
    public void p() {
    }

    public void onPositionReset(long positionUs, boolean joining, boolean sampleStreamIsResetToKeyFrame) {
    }

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    /**
     * Whether the stream's end has been read.
     */
    public final boolean l() {
        return streamEnded;
    }

    public final int readSource(FormatHolder holder, DecoderInputBuffer buffer, int readFlags) {
        int result = stream.readData(holder, buffer, readFlags);
        if (result == -4 && buffer.getFlag(4)) {
            streamEnded = true;
        }
        return result;
    }
}
