package unnamed;

import okio.BufferedSink;
import okio.BufferedSource;

/** OkHttp's BufferedSocket: a connection's buffered source and sink. */
public interface PartSource {
    BufferedSource primary();

    BufferedSink secondary();
}
