package unnamed;

import java.nio.charset.Charset;

public abstract class Charsets {
    public static volatile Charset cachedCharset;
    public static volatile Charset cachedCharsetAlt;

    public static final Charset UTF_8;
    public static final Charset UTF_16BE;
    public static final Charset UTF_16LE;
    public static final Charset ISO_8859_1;

    static {
        // All six names are charsets every Java platform must support, so these lookups do not
        // throw during class initialisation.
        Charset charset = Charset.forName("UTF-8");

        UTF_8 = charset;
        // looked up but not kept
        Charset.forName("UTF-16");
        charset = Charset.forName("UTF-16BE");
        UTF_16BE = charset;
        charset = Charset.forName("UTF-16LE");
        UTF_16LE = charset;

        // looked up but not kept
        Charset.forName("US-ASCII");

        charset = Charset.forName("ISO-8859-1");
        ISO_8859_1 = charset;
    }
}
