package unnamed;

/** Whether the touches of the current gesture go to the view. */
public enum DispatchState {
    Unknown,
    Dispatching,
    NotDispatching
}
