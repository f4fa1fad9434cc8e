package unnamed;

import java.util.function.IntConsumer;

/** Told when the virtual device of the context of ComponentHolder kind 17 changes; keeps its id. */
public final class DeviceIdListener implements IntConsumer {
    public final ComponentHolder holder;
    public volatile int deviceId;

    public DeviceIdListener(ComponentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(int deviceId) {
        this.deviceId = deviceId;
    }
}
