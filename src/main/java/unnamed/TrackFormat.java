package unnamed;

/** Media3's Format, with the fields that a section reader sets. */
public final class TrackFormat {
    public final String containerMime;
    public final String sampleMime;
    public final long subsampleOffset;

    public TrackFormat(TrackFormatBuilder builder) {
        containerMime = builder.containerMime;
        sampleMime = builder.sampleMime;
        subsampleOffset = builder.subsampleOffset;
    }

    public TrackFormatBuilder buildUpon() {
        TrackFormatBuilder builder = new TrackFormatBuilder();
        builder.containerMime = containerMime;
        builder.sampleMime = sampleMime;
        builder.subsampleOffset = subsampleOffset;
        return builder;
    }
}
