package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Media3's player internals that ComponentHolder kind 17 reads: its clock and its looper. */
public final class PlayerEngine {
    public final Clock clock;
    public final Looper looper;

    public PlayerEngine(Clock clock, Looper looper) {
        this.clock = clock;
        this.looper = looper;
    }

    /** Media3's Clock: makes handlers on a looper. */
    public interface Clock {
        HandlerWrapper createHandler(Looper looper, Handler.Callback callback);
    }
}
