package unnamed;

import kotlin.jvm.functions.Function0;

/** Makes the cache an image loader builder was given: none without an image library. */
public final class LoaderInitializer implements Function0<Object> {
    public LoaderInitializer(MultiSlotHolder builder, byte kind) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}
