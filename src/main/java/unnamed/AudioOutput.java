package unnamed;

import android.media.AudioTrack;

/** Media3's audio output: the AudioTrack that plays. */
public final class AudioOutput {
    public final AudioTrack track;

    public AudioOutput(AudioTrack track) {
        this.track = track;
    }
}
