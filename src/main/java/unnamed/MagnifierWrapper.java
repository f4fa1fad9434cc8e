package unnamed;

import android.widget.Magnifier;

/**
 * The platform Magnifier (value) that MagnifierNode drives; getSize gives its size packed as
 * width (high 32 bits) and height (low 32 bits) in pixels.
 */
public final class MagnifierWrapper {
    public final Object value;
    public final byte kind;

    public MagnifierWrapper(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    public long getSize() {
        Magnifier magnifier = (Magnifier) value;
        return ((long) magnifier.getWidth() << 32) | (magnifier.getHeight() & 0xFFFFFFFFL);
    }
}
