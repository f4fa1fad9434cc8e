package unnamed;

/** Media3's TrackOutput: takes a track's format and its samples. */
public interface SampleSink {
    void format(Format format);

    void sampleData(int length, ParsableByteArray data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
