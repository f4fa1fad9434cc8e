package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The default factory of SharedConfig's composition local: no value until one is provided.
 */
public final class NullDefaultFactory implements Function0 {
    public final byte kind;

    public NullDefaultFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return null;
    }
}
