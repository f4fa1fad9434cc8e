package unnamed;

import kotlin.jvm.functions.Function0;

/** Makes an image loader's memory cache (7) or disk cache (8): none without an image library. */
public final class LazyInitializer implements Function0<Object> {
    public LazyInitializer(byte kind) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}
