package unnamed;

import androidx.compose.material3.Typography;
import kotlin.jvm.functions.Function0;

/**
 * The default factory of ThemeTokens.themeKey: the default Typography.
 */
public final class j33 implements Function0 {
    public final byte kind;

    public j33(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new Typography();
    }
}
