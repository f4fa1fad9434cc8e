package unnamed;

import java.util.List;

/**
 * Shifts a wrapped subtitle by offset. Queries subtract it and event times add it: with offset
 * 5000, an event at 1000 is reported at 6000.
 */
public final class SubtitleOutputBuffer extends DecoderOutputBuffer implements Subtitle {

    public final byte kind;
    public Object obj;

    public Subtitle subtitle;
    public long offset;

    public SubtitleOutputBuffer() {
        super();
        kind = 0;
    }

    public SubtitleOutputBuffer(vf0 v) {
        super();
        this.kind = 1;
        this.obj = v;
    }

    @Override
    public final int getNextEventTimeIndex(long p0) {
        Subtitle current = this.subtitle;
        // Throws NullPointerException if subtitle has not been set or was cleared.
        current.getClass();
        return current.getNextEventTimeIndex(p0 - this.offset);


    }

    @Override
    public final long getEventTime(int p0) {
        Subtitle current = this.subtitle;
        current.getClass();
        return current.getEventTime(p0) + this.offset;
    }

    @Override
    public final int getEventTimeCount() {
        Subtitle current = this.subtitle;
        current.getClass();
        return current.getEventTimeCount();
    }

    @Override
    public final List getCues(long p0) {
        Subtitle current = this.subtitle;
        current.getClass();
        return current.getCues(p0 - this.offset);
    }

    @Override
    public final void clear() {
        k = 0;
        timeUs = 0;
        shouldBeSkipped = false;
        // Drops the wrapped subtitle, so queries fail until it is set again.
        this.subtitle = null;
    }

    @Override
    public final void release() {

        // Kind 0 clears itself and returns to the pool in k.b; kind 1 hands itself to the vf0
        // passed at construction.
        switch (kind) {
            default:
                vf0 v = (vf0) this.obj;
                v.n(this);
                return;
            case 0:
                r3 r = (r3) this.obj;
                kw k = (kw) r.k;
                clear();
                k.b.add(this);

        }
    }
}
