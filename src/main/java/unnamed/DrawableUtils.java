package unnamed;

/**
 * The drawable state sets ResourceManagerInternal switches a ColorStateListDrawable through (appcompat's DrawableUtils).
 */
public final class DrawableUtils {
    public static final int[] EMPTY_STATE_SET = new int[0];
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
}
