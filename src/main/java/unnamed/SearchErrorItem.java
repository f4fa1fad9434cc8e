/*
 * Composable lambda for a lazy list item that shows the search error message with 16 dp padding in
 * Palette.negative. When the changed flags allow it, the call is skipped and the earlier output is
 * kept.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The search's error item (kind 2): the server's message, in red. */
public final class SearchErrorItem implements Function3 {
    public final String message;
    public final byte kind;

    public SearchErrorItem(String message, byte kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        LazyItemScope $this$item = (LazyItemScope) first;
        Composer composer = (Composer) second;
        int changed = (Integer) third;
        // The lambda only runs when the flags bits 0x11 differ from 16. The low bit of changed is
        // passed as the second argument.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            // Only the message, the padded modifier and the color are given here. The zeros and
            // nulls go with the trailing mask argument.
            TextViews.text(message, PaddingModifiers.padding(Modifier.Companion, 16.0F), Palette.negative, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262136);
        } else {
            // Skipping keeps the text that was emitted last time, so the error stays on screen.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
