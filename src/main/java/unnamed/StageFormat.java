/*
 * Holds one audio format as sample rate, channel count and encoding; its fields are final, so a
 * different format needs a new instance.
 */
package unnamed;

/** Media3's AudioProcessor.AudioFormat; NOT_SET has every value -1. */
public final class StageFormat {
    public static final StageFormat NOT_SET = new StageFormat(-1, -1, -1);
    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    public StageFormat(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }
}
