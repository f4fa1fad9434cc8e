package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;

/** Hears an AudioTrack's routing changes on the holder's handler (MultiSlotHolder kind 3). */
public final class RoutingListener implements AudioRouting.OnRoutingChangedListener {
    public final MultiSlotHolder owner;
    public AudioDeviceInfo routedDevice;

    public RoutingListener(MultiSlotHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onRoutingChanged(AudioRouting router) {
        routedDevice = router.getRoutedDevice();
    }
}
