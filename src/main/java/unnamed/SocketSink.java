package unnamed;

import java.io.IOException;
import java.net.Socket;

import okio.ForwardingSink;
import okio.Okio;

/** The writing side of MultiSlotHolder kind 6: okio's sink over the held socket. */
public final class SocketSink extends ForwardingSink {
    public SocketSink(MultiSlotHolder streams) throws IOException {
        super(Okio.sink((Socket) streams.primaryRef));
    }
}
