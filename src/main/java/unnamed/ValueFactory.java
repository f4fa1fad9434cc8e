package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The default factory of ProviderHolder's composition local: no value until one is provided.
 */
public final class ValueFactory implements Function0 {
    public final byte kind;

    public ValueFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return null;
    }
}
