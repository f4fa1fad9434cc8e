package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import java.util.Collections;
import kotlin.text.StringsKt;

/**
 * A copy of Compose's PasswordVisualTransformation with its default mask, the bullet '\u2022'.
 * The app's password fields use Compose's own class (AccountComponents).
 */
public final class PasswordVisualTransformation implements VisualTransformation {

    @Override // VisualTransformation
    public final TransformedText filter(AnnotatedString text) {
        // Every character becomes one bullet, so lengths match and the identity offset mapping
        // holds.
        return new TransformedText(new AnnotatedString(StringsKt.repeat(String.valueOf('\u2022'), text.getText().length()), Collections.emptyList()), OffsetMapping.Companion.getIdentity());

    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PasswordVisualTransformation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // All instances are equal, so the hash is a constant: the bullet's code point, 8226.
        return 8226;
    }
}
