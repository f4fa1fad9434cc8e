package unnamed;

import okio.Sink;
import okio.Source;

/** A socket seen as one okio source and one sink (MultiSlotHolder kind 6). */
public interface SocketStreams {
    Source getAdapter();

    Sink getEventQueue();
}
