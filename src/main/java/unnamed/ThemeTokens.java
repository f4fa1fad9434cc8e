/*
 * Holds a static composition local for Typography and maps each typography token to a TextStyle
 * taken from the Typography in the current composition. The local is created once when the class
 * loads, with a DefaultTypographyFactory supplying the default, so a read with no provider above
 * gets that factory's Typography. Because the local is static, a newly provided value recomposes
 * the whole subtree under the provider, not only the readers.
 */
package unnamed;

import androidx.compose.material3.Typography;
import androidx.compose.material3.tokens.TypographyKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.TextStyle;
import kotlin.NoWhenBranchMatchedException;

/**
 * Resolves a TypographyKeyTokens token to one style of the Typography read from the scope under LocalTypography.
 */
public abstract class ThemeTokens {
    /**
     * Read through Composer.consume in fromToken. A provider higher in the tree overrides the
     * default.
     */
    public static final ProvidableCompositionLocal LocalTypography;

    static {
        LocalTypography = CompositionLocalKt.staticCompositionLocalOf(new DefaultTypographyFactory((byte) 21));
    }

    /**
     * Must run during composition with the active Composer, because consume records a read of the
     * local there.
     */
    public static final TextStyle fromToken(TypographyKeyTokens token, Composer scope) {
        Typography tokens = (Typography) scope.consume(LocalTypography);
        // The mapping is by ordinal and not in field order; for example, 0 gives bodyLarge and 3 gives displayLarge.
        // Reordering the token constants silently changes the results. Ordinals above 29 throw
        // NoWhenBranchMatchedException.
        switch (token.ordinal()) {
            case 0:
                return tokens.getBodyLarge();
            case 1:
                return tokens.getBodyMedium();
            case 2:
                return tokens.getBodySmall();
            case 3:
                return tokens.getDisplayLarge();
            case 4:
                return tokens.getDisplayMedium();
            case 5:
                return tokens.getDisplaySmall();
            case 6:
                return tokens.getHeadlineLarge();
            case 7:
                return tokens.getHeadlineMedium();
            case 8:
                return tokens.getHeadlineSmall();
            case 9:
                return tokens.getLabelLarge();
            case 10:
                return tokens.getLabelMedium();
            case 11:
                return tokens.getLabelSmall();
            case 12:
                return tokens.getTitleLarge();
            case 13:
                return tokens.getTitleMedium();
            case 14:
                return tokens.getTitleSmall();
            case 15:
                // Ordinals 15 to 29 repeat the base order of 0 to 14 with emphasized getters, so
                // ordinal n+15 is the emphasized form of ordinal n. For example, 18 gives
                // displayLargeEmphasized just as 3 gives displayLarge. These getters carry the
                // module-internal $material3 name suffix.
                return tokens.getBodyLargeEmphasized$material3();
            case 16:
                return tokens.getBodyMediumEmphasized$material3();
            case 17:
                return tokens.getBodySmallEmphasized$material3();
            case 18:
                return tokens.getDisplayLargeEmphasized$material3();
            case 19:
                return tokens.getDisplayMediumEmphasized$material3();
            case 20:
                return tokens.getDisplaySmallEmphasized$material3();
            case 21:
                return tokens.getHeadlineLargeEmphasized$material3();
            case 22:
                return tokens.getHeadlineMediumEmphasized$material3();
            case 23:
                return tokens.getHeadlineSmallEmphasized$material3();
            case 24:
                return tokens.getLabelLargeEmphasized$material3();
            case 25:
                return tokens.getLabelMediumEmphasized$material3();
            case 26:
                return tokens.getLabelSmallEmphasized$material3();
            case 27:
                return tokens.getTitleLargeEmphasized$material3();
            case 28:
                return tokens.getTitleMediumEmphasized$material3();
            case 29:
                return tokens.getTitleSmallEmphasized$material3();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
