package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** "Back to Root": kind 1 opens the root folder through the open-folder callback (null = root). */
public final class BackAction implements Function0 {
    public final Function1 onOpenFolder;
    public final byte kind;

    public BackAction(Function1 onOpenFolder, byte kind) {
        this.onOpenFolder = onOpenFolder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        onOpenFolder.invoke(null);
        return Unit.INSTANCE;
    }
}
