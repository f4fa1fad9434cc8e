package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/**
 * A read-only view of a StateFlow, like kotlinx.coroutines' ReadonlyStateFlow (asStateFlow()).
 */
public final class StateHolder<T> implements StateFlow<T> {
    public final StateFlow<T> state;

    /**
     * Only stores the given state; nothing else is set here.
     */
    public StateHolder(StateFlow<T> state) {
        super();
        this.state = state;
    }

    // A read-only view: value, replay cache and collection all come from state.
    @Override
    public T getValue() {
        return state.getValue();
    }

    @Override
    public List<T> getReplayCache() {
        return state.getReplayCache();
    }

    // Raw parameters: one method stands for both Flow's and SharedFlow's collect, whose generic forms differ.
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Object collect(FlowCollector collector, Continuation continuation) {
        return state.collect(collector, continuation);
    }
}
