package unnamed;

/**
 * Media3's BaseRenderer, as far as MotionSampleRenderer uses it: reads samples from its stream into
 * buffers. streamOffsetUs is the stream's offset and lastResetPositionUs the position of the last
 * reset, both in us.
 */
public abstract class BaseRenderer {
    public final int trackType;
    public final FormatHolder formatHolder = new FormatHolder();
    public SampleStream stream;
    public long streamOffsetUs;
    public long lastResetPositionUs;
    public boolean streamEnded;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    public void handleMessage(int messageType, Object message) {
    }

    /**
     * Called when the renderer is disabled.
     */
    public void onDisabled() {
    }

    public void onPositionReset(long positionUs, boolean joining, boolean sampleStreamIsResetToKeyFrame) {
    }

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    /**
     * Whether the stream's end has been read.
     */
    public final boolean hasReadStreamToEnd() {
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
