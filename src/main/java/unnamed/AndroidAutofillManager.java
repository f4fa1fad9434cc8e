package unnamed;

import androidx.collection.MutableIntSet;

/**
 * An owner's autofill manager: its owner view, the platform session, and the ids of the nodes
 * shown to autofill.
 */
public final class AndroidAutofillManager {
    public AndroidComposeView view;
    public PlatformAutofillManager platformAutofillManager;
    public final MutableIntSet currentlyDisplayedIDs = new MutableIntSet();
}
