/*
 * Keeps the five slots, in order, in an unmodifiable list.
 */
package unnamed;

import java.util.List;

/** An image loader's five listener slots. */
public final class ListenerSet {
    public final List<Object> listeners;

    public ListenerSet(Object first, Object second, Object third, Object fourth, Object fifth) {
        // List.of throws NullPointerException if any slot is null.
        listeners = List.of(first, second, third, fourth, fifth);
    }
}
