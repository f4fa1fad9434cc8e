package unnamed;

/**
 * R8's static holder of one shared JsonConfig lambda, which DualModeAction kind 1 hands its first
 * argument to. Which of JsonConfig's lambdas it held is not in the first commit, and nothing
 * builds DualModeAction kind 1.
 */
public final class ConfigHolder {
    public static final JsonConfig config = new JsonConfig((byte) 0);

    private ConfigHolder() {
    }
}
