package unnamed;

import java.io.Serializable;

public abstract class ResultUtils implements Serializable {
    /**
     * Returns field j for a yx2. Any other value gives null, and so does null, since instanceof is
     * false for it.
     */
    public static final Throwable extractThrowable(Object state) {
        return state instanceof yx2 ? ((yx2) state).j : null;
    }
}
