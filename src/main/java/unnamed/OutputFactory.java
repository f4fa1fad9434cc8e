package unnamed;

/** Media3's ExtractorOutput: makes the track that an extractor writes to. */
public interface OutputFactory {
    SampleSink track(int id, int type);
}
