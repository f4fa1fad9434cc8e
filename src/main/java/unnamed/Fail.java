package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Throws for a when-branch that no value reaches. */
public final class Fail {
    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
