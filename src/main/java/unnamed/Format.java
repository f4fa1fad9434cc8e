package unnamed;

/**
 * Media3's Format, with the fields that a section reader and a clipping sample stream use:
 * encoderDelay and encoderPadding are the gapless-playback trims; buildUpon() gives a Builder to
 * rebuild it.
 */
public final class Format {
    public final String containerMimeType;
    public final String sampleMimeType;
    public final long subsampleOffsetUs;
    public final int encoderDelay;
    public final int encoderPadding;

    public Format(Builder builder) {
        containerMimeType = builder.containerMimeType;
        sampleMimeType = builder.sampleMimeType;
        subsampleOffsetUs = builder.subsampleOffsetUs;
        encoderDelay = builder.encoderDelay;
        encoderPadding = builder.encoderPadding;
    }

    public Builder buildUpon() {
        Builder builder = new Builder();
        builder.containerMimeType = containerMimeType;
        builder.sampleMimeType = sampleMimeType;
        builder.subsampleOffsetUs = subsampleOffsetUs;
        builder.encoderDelay = encoderDelay;
        builder.encoderPadding = encoderPadding;
        return builder;
    }

    /** Media3's Format.Builder. A subsampleOffsetUs of Long.MAX_VALUE means sample times are not shifted. */
    public static final class Builder {
        public String containerMimeType;
        public String sampleMimeType;
        public long subsampleOffsetUs = Long.MAX_VALUE;
        public int encoderDelay;
        public int encoderPadding;
    }
}
