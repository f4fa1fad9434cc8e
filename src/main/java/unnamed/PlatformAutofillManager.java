package unnamed;

/**
 * The platform autofill session: notifyViewVisibilityChanged tells it whether the node with the id
 * is visible.
 */
public interface PlatformAutofillManager {
    void notifyViewVisibilityChanged(AndroidComposeView view, int semanticsId, boolean isVisible);
}
