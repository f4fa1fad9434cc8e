package unnamed;

import java.util.List;

/**
 * Media3's SubtitleOutputBuffer: shifts a wrapped subtitle by subsampleOffsetUs. Queries subtract
 * it and event times add it: with an offset of 5000, an event at 1000 is reported at 6000.
 */
public final class OffsetTimeline extends DecoderOutputBuffer implements Subtitle {

    public final byte kind;
    public Object owner;

    public Subtitle subtitle;
    public long subsampleOffsetUs;

    public OffsetTimeline() {
        super();
        kind = 0;
    }

    public OffsetTimeline(SimpleDecoder decoder) {
        super();
        this.kind = 1;
        this.owner = decoder;
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        Subtitle current = this.subtitle;
        // Throws NullPointerException if subtitle has not been set or was cleared.
        current.getClass();
        return current.getNextEventTimeIndex(timeUs - this.subsampleOffsetUs);


    }

    @Override
    public final long getEventTime(int index) {
        Subtitle current = this.subtitle;
        current.getClass();
        return current.getEventTime(index) + this.subsampleOffsetUs;
    }

    @Override
    public final int getEventTimeCount() {
        Subtitle current = this.subtitle;
        current.getClass();
        return current.getEventTimeCount();
    }

    @Override
    public final List getCues(long timeUs) {
        Subtitle current = this.subtitle;
        current.getClass();
        return current.getCues(timeUs - this.subsampleOffsetUs);
    }

    @Override
    public final void clear() {
        flags = 0;
        timeUs = 0;
        shouldBeSkipped = false;
        // Drops the wrapped subtitle, so queries fail until it is set again.
        this.subtitle = null;
    }

    @Override
    public final void release() {

        // Kind 0 (CeaDecoder's output buffer) clears itself and returns to its decoder's
        // availableOutputBuffers; kind 1 hands itself to the SimpleDecoder passed at construction.
        switch (kind) {
            default:
                SimpleDecoder decoder = (SimpleDecoder) this.owner;
                decoder.releaseOutputBuffer(this);
                return;
            case 0:
                OutputBufferOwner bufferOwner = (OutputBufferOwner) this.owner;
                CeaDecoder ceaDecoder = (CeaDecoder) bufferOwner.decoder;
                clear();
                ceaDecoder.availableOutputBuffers.add(this);

        }
    }
}
