/*
 * Holds one static composition local whose default comes from a NullDefaultFactory; providing a
 * different value recomposes everything under the provider.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class SharedConfig {
    public static final ProvidableCompositionLocal config;

    static {
        config = CompositionLocalKt.staticCompositionLocalOf(new NullDefaultFactory((byte) 22));

    }
}
