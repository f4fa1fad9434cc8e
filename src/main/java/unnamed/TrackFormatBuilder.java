package unnamed;

/** Media3's Format.Builder. A subsampleOffset of Long.MAX_VALUE means sample times are not shifted. */
public final class TrackFormatBuilder {
    public String containerMime;
    public String sampleMime;
    public long subsampleOffset = Long.MAX_VALUE;
}
