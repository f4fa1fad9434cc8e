package unnamed;

import android.net.Uri;
import java.util.Map;

/** Media3's ExtractorsFactory: the extractors that may read a stream. */
public interface ExtractorFactory {
    StreamExtractor[] create(Uri uri, Map responseHeaders);
}
