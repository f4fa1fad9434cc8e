/*
 * Common type for transfer state values, each exposing the Transfer it concerns.
 */
package unnamed;

public interface TransferSource {

    Transfer getTask();
}
