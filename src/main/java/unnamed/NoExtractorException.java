package unnamed;

import java.io.IOException;
import java.util.List;

/** Media3's UnrecognizedInputFormatException: no extractor could read the stream. */
public final class NoExtractorException extends IOException {
    public final List sniffFailures;

    public NoExtractorException(String message, List sniffFailures) {
        super(message);
        this.sniffFailures = sniffFailures;
    }
}
