/*
 * Opens the new-folder dialog by setting the held dialog state to true each time it is invoked.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The browse menu's "New folder": kind 27 opens the new-folder dialog. */
public final class CreateFolderAction implements Function0 {
    /**
     * Declared as State but cast to MutableState on invoke, so a read-only state throws
     * ClassCastException.
     */
    public final State dialogState;
    public final byte kind;

    public CreateFolderAction(State dialogState, byte kind) {
        this.dialogState = dialogState;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ((MutableState) dialogState).setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
