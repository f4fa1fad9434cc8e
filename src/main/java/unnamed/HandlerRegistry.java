package unnamed;

import java.util.ArrayDeque;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The handlers and inputs of a navigation dispatcher, newest handler first. */
public final class HandlerRegistry {
    public final ArrayDeque<NavigationHandler> handlers = new ArrayDeque<>();
    public final CoroutineDispatcher scheduler = Dispatchers.getDefault();
    public NavigationHandler activeHandler;
    public NavigationInput activeInput;
    public int activePriority;

    /** Drops handlers that left their dispatcher. */
    public void refresh() {
        handlers.removeIf(handler -> handler.dispatcher == null);
    }

    public void attach(MultiSlotHolder dispatcher, NavigationInput input, int priority) {
        input.dispatcher = dispatcher;
        input.priority = priority;
    }

    /** The newest enabled handler, or null. */
    public NavigationHandler topHandler(int priority) {
        for (NavigationHandler handler : handlers) {
            if (handler.enabled) {
                return handler;
            }
        }
        return null;
    }
}
