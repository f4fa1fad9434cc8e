package unnamed;

/**
 * R8's static holder of one shared EntryKeySelector lambda, which DualModeAction kind 1 hands its first
 * argument to. Which of EntryKeySelector's lambdas it held is not in the first commit, and nothing
 * builds DualModeAction kind 1.
 */
public final class ConfigHolder {
    public static final EntryKeySelector config = new EntryKeySelector((byte) 0);

    private ConfigHolder() {
    }
}
