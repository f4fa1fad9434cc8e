/*
 * Declares a single getter that returns a float speed.
 */
package unnamed;

public interface SpeedProvider {
    float getSpeed();
}
