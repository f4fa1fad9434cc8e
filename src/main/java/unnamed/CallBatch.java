package unnamed;

import java.util.List;

/** The calls one promotion pass hands out. */
public final class CallBatch {
    public final List calls;

    public CallBatch(List calls) {
        this.calls = calls;
    }
}
