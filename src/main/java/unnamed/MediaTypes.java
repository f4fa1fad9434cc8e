package unnamed;

import okhttp3.MediaType;

/** MIME types for MediaStore entries: parsed by OkHttp and reduced to type/subtype. */
public final class MediaTypes {
    public static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    /** The parsed type, or null when value is not a MIME type. */
    public static MediaType parse(String value) {
        return value == null ? null : MediaType.parse(value);
    }

    /** The type without its parameters; application/octet-stream for none. */
    public static MediaType canonical(MediaType type) {
        return type == null ? OCTET_STREAM : MediaType.get(type.type() + "/" + type.subtype());
    }
}
