package unnamed;

import kotlin.Result;
import java.io.Serializable;

public abstract class ResultUtils implements Serializable {
    /**
     * Returns the exception of a Result.Failure. Any other value gives null, and so does null, since instanceof is
     * false for it.
     */
    public static final Throwable extractThrowable(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;

    }
}
