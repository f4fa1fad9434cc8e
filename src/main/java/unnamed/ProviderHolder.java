/*
 * Defines a composition local using structural equality, whose default value comes from
 * ValueFactory kind 25 when nothing provides one.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class ProviderHolder {
    public static final ProvidableCompositionLocal provider;

    static {
        ValueFactory factory = new ValueFactory((byte) 25);
        provider = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), factory);

    }
}
