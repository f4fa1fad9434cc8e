/*
 * Loads drawables by resource id. It first tries a per-Context cache of weakly held
 * ConstantStates, keyed by the resolved TypedValue, and otherwise falls back to
 * Context.getDrawable. The first loadDrawable call checks that a test vector drawable loads as the
 * platform VectorDrawable and throws if it does not. Below API 31 it also cycles a
 * ColorStateListDrawable through a second state set and back. Lookup and loading both lock this
 * instance, and loadDrawable calls createDrawableIfNeeded while holding that lock.
 */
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

public final class ResourceManagerInternal {
    public static ResourceManagerInternal INSTANCE;
    /**
     * Created on the first lookup and reused after that, so each lookup overwrites the previous
     * resolved value.
     */
    public TypedValue mTypedValue;
    public boolean mHasCheckedVectorDrawableSetup;
    /**
     * Weak keys let a Context be collected along with its cache. Each value is a LongSparseArray
     * mapping a key to a WeakReference of a ConstantState.
     */
    public final WeakHashMap mDrawableCaches = new WeakHashMap<>(0);

    static {
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        new LinkedHashMap<>(0, 0.75F, true);
    }

    public final Drawable createDrawableIfNeeded(Context context, int resId) {
        TypedValue value = this.mTypedValue;
        if (value == null) {
            value = new TypedValue();
            this.mTypedValue = value;
        }
        // resolveRefs is true, so references are followed to the final value before the key is
        // built.
        context.getResources().getValue(resId, value, true);
        // cache key: asset cookie in the high bits, resource data in the low bits
        long key = (long) value.assetCookie << 32 | value.data;
        // Cookie 3 with data 0x7F080001 gives the key 0x000000037F080001.
        Drawable drawable;
        lookup: {
            synchronized (this) {
                LongSparseArray cache = (LongSparseArray) mDrawableCaches.get(context);
                if (cache != null) {
                    Reference reference = (WeakReference) cache.get(key);
                    if (reference != null) {
                        Drawable.ConstantState state = (Drawable.ConstantState) reference.get();
                        if (state != null) {
                            // Each caller gets a new Drawable built from the cached state with
                            // this context's resources.
                            drawable = state.newDrawable(context.getResources());
                            break lookup;
                        }
                        // The state has been collected, so its entry is dropped and the lookup
                        // falls through to null.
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
     * Locks this and delegates; loadDrawable locks this again, which Java monitors allow for the same thread.
     */
    public final synchronized Drawable getDrawable(Context context, int resId) {
        return loadDrawable(context, resId);
    }

    public final Drawable loadDrawable(Context context, int resId) {
        Drawable drawable;
        synchronized (this) {
            if (!mHasCheckedVectorDrawableSetup) {
                // The flag is set before probing because the probe re-enters loadDrawable through getDrawable; on
                // failure it is reset so the next call checks again.
                mHasCheckedVectorDrawableSetup = true;
                Drawable probe = getDrawable(context, R.drawable.abc_vector_test);
                // A failed check resets the flag and throws, so every later call checks again and
                // keeps throwing until the probe loads as a platform VectorDrawable.
                if (probe == null
                        || !"android.graphics.drawable.VectorDrawable".equals(probe.getClass().getName())) {
                    mHasCheckedVectorDrawableSetup = false;
                    throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
                }
            }
            // The cache is tried first; context.getDrawable runs only when no live cached state
            // exists.
            drawable = createDrawableIfNeeded(context, resId);
            if (drawable == null) {
                drawable = context.getDrawable(resId);
            }
            if (drawable != null) {
                synchronized (this) {}
            }
            if (drawable != null) {
                String name = drawable.getClass().getName();
                // Below API 31 only: a non-empty state is swapped for the empty set, an empty one
                // for the checked set, then the original is restored. An empty state goes {} to
                // CHECKED and back to {}.
                if (Build.VERSION.SDK_INT < 31 && "android.graphics.drawable.ColorStateListDrawable".equals(name)) {
                    int[] state = drawable.getState();
                    if (state != null && state.length != 0) {
                        drawable.setState(DrawableUtils.EMPTY_STATE_SET);
                    } else {
                        drawable.setState(DrawableUtils.CHECKED_STATE_SET);
                    }
                    drawable.setState(state);
                }
            }
        }
        return drawable;
    }
}
