package unnamed;

import java.nio.ByteBuffer;

public final class MotionSampleRenderer extends BaseRenderer {
    public final DecoderInputBuffer sampleBuffer = new DecoderInputBuffer(1);
    public final hh2 reader = new hh2();
    public long lastTimestampUs;
    public CameraMotionListener sampleListener;

    public MotionSampleRenderer() {
        super(6);
    }

    @Override
    public final void handleMessage(int i, Object obj) {
        if (i == 8) {
            this.sampleListener = (CameraMotionListener) obj;
        }
    }

    @Override
    public final void p() {
        CameraMotionListener listener = this.sampleListener;
        if (listener != null) {
            listener.onCameraMotionReset();
        }
    }

    @Override
    public final void onPositionReset(long j, boolean z, boolean z2) {
        // Long.MIN_VALUE lets the next render call read from the new position without any
        // look-ahead limit.
        this.lastTimestampUs = Long.MIN_VALUE;
        CameraMotionListener listener = this.sampleListener;
        if (listener != null) {
            listener.onCameraMotionReset();
        }
    }

    @Override
    public final void render(long j, long j2) {
        // Samples are read only up to 100 ms (100000 us) past the playback position j, so the
        // listener never runs far ahead of playback.
        while (!l() && this.lastTimestampUs < j + 100000) {
            DecoderInputBuffer buffer = this.sampleBuffer;
            buffer.clear();
            FormatHolder holder = this.formatHolder;
            holder.clear();
            // Stops on any read result other than -4, or when the buffer carries flag 4.
            if (readSource(holder, buffer, 0) != -4 || buffer.getFlag(4)) {
                return;
            }
            this.lastTimestampUs = buffer.timeUs;
            // Samples before u are still read, so the loop advances, but they are never handed to
            // the listener.
            boolean z = this.lastTimestampUs < this.u;
            if (this.sampleListener != null && !z) {
                buffer.flip();
                ByteBuffer byteBuffer = buffer.data;
                float[] fArr = null;

                // A sample holds a 4-byte header followed by three float values.
                if (byteBuffer.remaining() == 16) {
                    byte[] array = byteBuffer.array();
                    int limit = byteBuffer.limit();
                    hh2 scratch = this.reader;
                    // Covers the backing array up to limit; arrayOffset is added because the
                    // buffer need not start at array index 0.
                    scratch.K(limit, array);
                    scratch.M(byteBuffer.arrayOffset() + 4);
                    fArr = new float[3];
                    for (int i = 0; i < 3; i++) {
                        fArr[i] = Float.intBitsToFloat(scratch.o());
                    }
                }
                // A sample of any other size is skipped without a callback.
                if (fArr != null) {
                    // The reported time is relative to t, not the raw sample time.
                    this.sampleListener.onCameraMotion(this.lastTimestampUs - this.t, fArr);
                }
            }
        }
    }
}
