package unnamed;

/**
 * The drawable state sets ox2 switches a ColorStateListDrawable through: a is empty, b is checked.
 */
public final class fm0 {
    public static final int[] a = new int[0];
    public static final int[] b = {android.R.attr.state_checked};
}
