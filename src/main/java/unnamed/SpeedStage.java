package unnamed;

import java.nio.ByteBuffer;

/** Media3's SonicAudioProcessor, with the fields its chain sets up. */
public final class SpeedStage implements SoundStage {
    public float speed;
    public float pitch;
    public StageFormat pendingInputFormat;
    public StageFormat pendingOutputFormat;
    public StageFormat inputFormat;
    public StageFormat outputFormat;
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;
}
