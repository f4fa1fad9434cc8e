package unnamed;

import android.media.AudioTrack;

/** Media3's AudioTrack stream event callback, registered by ComponentHolder kind 8. */
public final class StreamCallback extends AudioTrack.StreamEventCallback {
    public final ComponentHolder holder;

    public StreamCallback(ComponentHolder holder) {
        this.holder = holder;
    }
}
