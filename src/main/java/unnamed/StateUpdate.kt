package unnamed

/**
 * What a StateForwarder hands on: the gateway, the forwarded state and the mode.
 */
class StateUpdate(val gateway: Gateway, val state: ForwardedState, val mode: Int)
