package unnamed;

import android.content.Context;
import android.view.View;
import kotlin.jvm.functions.Function0;

/** Looks up the input method manager for the view of ComponentHolder kind 19, when first needed. */
public final class LazyInit implements Function0<Object> {
    public final ComponentHolder holder;
    public final byte kind;

    public LazyInit(ComponentHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return ((View) holder.first).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
