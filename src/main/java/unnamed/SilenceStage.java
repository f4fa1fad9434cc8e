package unnamed;

/** Media3's SilenceSkippingAudioProcessor, with the fields its chain sets up. */
public final class SilenceStage implements SoundStage {
    public int state;
    public int bufferSize;
    public int paddingSize;
    public byte[] buffer;
    public byte[] padding;
}
