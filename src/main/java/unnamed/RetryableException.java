/*
 * BaseException for retryable failures, carrying a cause and attempt number, with or without a
 * message.
 */
package unnamed;

public final class RetryableException extends BaseException {
    public RetryableException(Exception cause, int attempt) {
        super(cause, attempt);
    }

    public RetryableException(String message, Exception cause, int attempt) {
        super(message, cause, attempt);
    }
}
