package unnamed;

/**
 * The drawable state sets ox2 switches a ColorStateListDrawable through: a is checked, b is empty.
 */
public final class fm0 {
    public static final int[] a = {android.R.attr.state_checked};
    public static final int[] b = new int[0];
}
