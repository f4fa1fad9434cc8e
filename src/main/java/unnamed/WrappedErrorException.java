/*
 * A checked exception that wraps a causing Exception together with an ErrorInfo value.
 */
package unnamed;

public final class WrappedErrorException extends Exception {
   public final ErrorInfo errorInfo;

   public WrappedErrorException(Exception cause, ErrorInfo errorInfo) {
      super(cause);
      this.errorInfo = errorInfo;
   }
}
