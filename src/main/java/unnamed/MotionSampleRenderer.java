package unnamed;

import java.nio.ByteBuffer;

/** Media3's CameraMotionRenderer: reads camera motion samples and hands them to its listener. */
public final class MotionSampleRenderer extends BaseRenderer {
    public final DecoderInputBuffer buffer = new DecoderInputBuffer(1);
    public final ParsableByteArray scratch = new ParsableByteArray();
    public long lastTimestampUs;
    public CameraMotionListener listener;

    public MotionSampleRenderer() {
        super(6);
    }

    @Override
    public final void handleMessage(int messageType, Object message) {
        if (messageType == 8) {
            this.listener = (CameraMotionListener) message;
        }
    }

    @Override
    public final void onDisabled() {
        if (listener != null) {
            listener.onCameraMotionReset();
        }
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining, boolean sampleStreamIsResetToKeyFrame) {
        // Long.MIN_VALUE lets the next render call read from the new position without any
        // look-ahead limit.
        this.lastTimestampUs = Long.MIN_VALUE;
        if (listener != null) {
            listener.onCameraMotionReset();
        }
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        // Samples are read only up to 100 ms (100000 us) past the playback position, so the
        // listener never runs far ahead of playback.
        while (!hasReadStreamToEnd() && this.lastTimestampUs < positionUs + 100000) {
            buffer.clear();
            FormatHolder holder = this.formatHolder;
            holder.clear();
            // Stops on any read result other than -4, or when the buffer carries flag 4.
            if (readSource(holder, buffer, 0) != -4 || buffer.getFlag(4)) {
                return;
            }
            this.lastTimestampUs = buffer.timeUs;
            // Samples before lastResetPositionUs are still read, so the loop advances, but they are
            // never handed to the listener.
            boolean isDecodeOnly = this.lastTimestampUs < this.lastResetPositionUs;
            if (this.listener != null && !isDecodeOnly) {
                buffer.flip();
                ByteBuffer byteBuffer = buffer.data;
                float[] rotation = null;

                // A sample holds a 4-byte header followed by three float values.
                if (byteBuffer.remaining() == 16) {
                    byte[] array = byteBuffer.array();
                    int limit = byteBuffer.limit();
                    // Covers the backing array up to limit; arrayOffset is added because the
                    // buffer need not start at array index 0.
                    scratch.reset(limit, array);
                    scratch.setPosition(byteBuffer.arrayOffset() + 4);
                    rotation = new float[3];
                    for (int i = 0; i < 3; i++) {
                        rotation[i] = Float.intBitsToFloat(scratch.readLittleEndianInt());
                    }
                }
                // A sample of any other size is skipped without a callback.
                if (rotation != null) {
                    // The reported time is relative to streamOffsetUs, not the raw sample time.
                    this.listener.onCameraMotion(this.lastTimestampUs - this.streamOffsetUs, rotation);
                }
            }
        }
    }
}
