package unnamed;

/** Media3's SectionPayloadReader: reads the sections of one MPEG-TS stream into a track. */
public interface SectionReader {
    void init(TimeAdjuster adjuster, OutputFactory output, IdGenerator ids);

    void consume(ParsableByteArray data);
}
