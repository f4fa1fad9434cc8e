package unnamed;

import java.util.Locale;

/** Media3's MimeTypes.normalizeMimeType: MIME types compared in lower case. */
public final class MimeUtil {
    public static String normalize(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(Locale.ROOT);
    }
}
