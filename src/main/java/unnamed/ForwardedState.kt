package unnamed

/**
 * A state that a StateForwarder hands on.
 */
interface ForwardedState
