package unnamed

/**
 * The gateway a StateForwarder forwards states through.
 */
interface Gateway
