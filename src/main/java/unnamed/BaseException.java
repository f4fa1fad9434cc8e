package unnamed;

/**
 * Base of RetryableException: an exception with its cause and the attempt it failed on.
 */
public class BaseException extends Exception {
    public final int attempt;

    public BaseException(Exception cause, int attempt) {
        super(cause);
        this.attempt = attempt;
    }

    public BaseException(String message, Exception cause, int attempt) {
        super(message, cause);
        this.attempt = attempt;
    }
}
