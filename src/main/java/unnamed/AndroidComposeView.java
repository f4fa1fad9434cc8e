package unnamed;

import androidx.collection.MutableIntObjectMap;

/**
 * The owner of a layout tree: its rect manager, its nodes by semantics id, its autofill manager;
 * onEndApplyChanges() is called when a batch of changes has been applied.
 */
public interface AndroidComposeView {
    RectManager getRectManager();

    MutableIntObjectMap getLayoutNodes();

    AndroidAutofillManager getAutofillManager();

    void onEndApplyChanges();
}
