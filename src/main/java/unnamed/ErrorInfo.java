package unnamed;

/**
 * What is known about a failure that a WrappedErrorException carries beside its cause.
 */
public interface ErrorInfo {
}
