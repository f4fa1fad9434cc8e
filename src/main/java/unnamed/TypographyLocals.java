/*
 * Holds material3's typography composition local in a static field, read once when the class
 * loads.
 */
package unnamed;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's LocalTypography (internal to Kotlin callers) for ShareUiUtils. */
public final class TypographyLocals {
    public static final ProvidableCompositionLocal<Typography> LOCAL_TYPOGRAPHY = TypographyKt.getLocalTypography();

    /**
     * Private constructor: the class only carries its static field.
     */
    private TypographyLocals() {
    }
}
