/*
 * Builds a new material3 Typography with its default styles on every call; the kind passed in does
 * not change the result.
 */
package unnamed;

import androidx.compose.material3.Typography;
import kotlin.jvm.functions.Function0;

/**
 * The default factory of ThemeTokens.LocalTypography: the default Typography.
 */
public final class DefaultTypographyFactory implements Function0 {
    public final byte kind;

    public DefaultTypographyFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new Typography();
    }
}
