package unnamed;

/** Media3's DefaultExtractorInput: a stream read from position on, with a peek position for sniffing. */
public final class StreamInput {
    public final DataReader reader;
    public final long length;
    public long position;
    public int peekPosition;

    public StreamInput(DataReader reader, long position, long length) {
        this.reader = reader;
        this.position = position;
        this.length = length;
    }
}
