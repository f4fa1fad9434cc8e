/*
 * Passes action a StateUpdate of gateway, state and 1, leaving the signal unused.
 */
package unnamed

class StateForwarder(
    val action: suspend (StateUpdate) -> Unit,
    val gateway: Gateway
) : suspend (ForwardedState, Signal) -> Unit {
    override suspend fun invoke(state: ForwardedState, signal: Signal) {
        action(StateUpdate(gateway, state, 1))
    }
}
