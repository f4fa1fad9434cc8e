package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Media3's AudioProcessor: one stage of the audio processing chain. */
public interface SoundStage {
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
}
