package unnamed

/** Input that is not well-formed Base64, JSON or key material. */
class DecodeException(cause: Throwable?) : Exception(cause)
