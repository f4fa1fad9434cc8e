package unnamed;

import androidx.core.util.Consumer;

/** Parses one packet of bitmap subtitles into timed cues (MultiSlotHolder kind 13). */
public interface CueParser {
    void decodeFrames(byte[] data, int start, int length, ParseOptions options, Consumer output);
}
