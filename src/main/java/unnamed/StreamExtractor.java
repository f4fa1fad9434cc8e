package unnamed;

import java.io.IOException;

/** Media3's Extractor: sniffs whether it can read a stream, then reads it into an output. */
public interface StreamExtractor {
    boolean sniff(StreamInput input) throws IOException;

    /** Why the last sniff said no. */
    Object describe();

    void init(OutputFactory output);
}
