package unnamed;

import java.io.IOException;
import java.net.Socket;

import okio.ForwardingSource;
import okio.Okio;

/** The reading side of MultiSlotHolder kind 6: okio's source over the held socket. */
public final class SocketSource extends ForwardingSource {
    public SocketSource(MultiSlotHolder streams) throws IOException {
        super(Okio.source((Socket) streams.primaryRef));
    }
}
