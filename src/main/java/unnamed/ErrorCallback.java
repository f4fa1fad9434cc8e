/*
 * Extends BaseCallback with one method, onError, which receives a Throwable.
 */
package unnamed;

public interface ErrorCallback extends BaseCallback {
    void onError(Throwable error);
}
