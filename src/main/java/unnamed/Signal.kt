package unnamed

/**
 * The signal that comes with a forwarded state (StateForwarder ignores it).
 */
interface Signal
