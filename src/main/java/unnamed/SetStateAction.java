/*
 * Sets the file sheet's page state to the dialog chosen by kind. The sheet then shows that page
 * instead of its options.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A file sheet's option that turns to its dialog: kinds 10-13 rename, move, encrypt, delete. */
public final class SetStateAction implements Function0 {
    public final MutableState page;
    public final byte kind;

    public SetStateAction(MutableState page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only kinds 10, 11 and 12 are matched explicitly.
        switch (kind) {
            case 10:
                page.setValue(FileMenuPage.Rename);
                break;
            case 11:
                page.setValue(FileMenuPage.Move);
                break;
            case 12:
                page.setValue(FileMenuPage.Encrypt);
                break;
            // Kind 13, and any other kind outside 10-12, sets Delete.
            default:
                page.setValue(FileMenuPage.Delete);
                break;
        }
        return Unit.INSTANCE;
    }
}
