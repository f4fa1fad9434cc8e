package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import androidx.collection.LongSparseArray;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;

import party.magicalgirl.share.R;

public final class ox2 {
    public static ox2 d;
    public TypedValue b;
    public boolean c;
    public final WeakHashMap a = new WeakHashMap<>(0);

    static {
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        new LinkedHashMap<>(0, 0.75F, true);
    }

    public final Drawable a(Context context, int resId) {
        TypedValue value = this.b;
        if (value == null) {
            value = new TypedValue();
            this.b = value;
        }
        context.getResources().getValue(resId, value, true);
        // cache key: asset cookie in the high bits, resource data in the low bits
        long key = (long) value.assetCookie << 32 | value.data;
        Drawable drawable;
        lookup: {
            synchronized (this) {
                LongSparseArray cache = (LongSparseArray) a.get(context);
                if (cache != null) {
                    // The cache holds weak references; a cleared one has its entry removed and the
                    // lookup falls through to null.
                    Reference reference = (WeakReference) cache.get(key);
                    if (reference != null) {
                        Drawable.ConstantState state = (Drawable.ConstantState) reference.get();
                        if (state != null) {
                            // Each hit builds a new Drawable from the cached state, so callers
                            // never share one instance.
                            drawable = state.newDrawable(context.getResources());
                            break lookup;
                        }
                        cache.remove(key);

                    }
                }
            }
            drawable = null;
        }
        if (drawable != null) {
            return drawable;
        }
        return null;
    }

    /**
     * Locks this and delegates; c locks this again, which Java monitors allow for the same thread.
     */
    public final synchronized Drawable b(Context context, int resId) {
        return c(context, resId);
    }

    public final Drawable c(Context context, int resId) {
        Drawable drawable;
        synchronized (this) {
            if (!c) {
                // The flag is set before probing because the probe re-enters c through b; on
                // failure it is reset so the next call checks again.
                c = true;
                Drawable probe = b(context, R.drawable.abc_vector_test);
                if (probe == null
                        || !"android.graphics.drawable.VectorDrawable".equals(probe.getClass().getName())) {
                    c = false;
                    throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
                }
            }
            drawable = a(context, resId);
            if (drawable == null) {
                // On a cache miss the drawable comes from the context and is not added to the
                // cache here.
                drawable = context.getDrawable(resId);
            }
            if (drawable != null) {
                synchronized (this) {}
            }
            if (drawable != null) {
                int[] emptyState = fm0.a;
                String name = drawable.getClass().getName();
                // Before API 31 a ColorStateListDrawable is switched to another state and then
                // back to its own, so setting its original state counts as a change.
                if (Build.VERSION.SDK_INT < 31 && "android.graphics.drawable.ColorStateListDrawable".equals(name)) {
                    int[] state = drawable.getState();
                    if (state != null && state.length != 0) {
                        drawable.setState(fm0.a);
                    } else {
                        drawable.setState(fm0.b);
                    }
                    drawable.setState(state);
                }
            }
        }
        return drawable;
    }
}
