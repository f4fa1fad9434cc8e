package unnamed;

import androidx.collection.MutableIntObjectMap;

/**
 * The owner of a layout tree: its rect manager, its nodes by semantics id, its autofill manager;
 * t() is called when a batch of changes has been applied.
 */
public interface x7 {
    eu2 getRectManager();

    MutableIntObjectMap getLayoutNodes_2();

    b7 getAutofillManager_2();

    void t();
}
