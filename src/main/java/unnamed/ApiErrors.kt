package unnamed

import java.io.IOException

/** What went wrong with a call, as callers branch on it. */
enum class ApiErrorCode {
    /** 400 and other refusals of the input. */
    Invalid,

    /** 403: the session the app holds has been ended by the server. */
    SessionEnded,
    NotFound,

    /** No answer from the server (code 0), or 502-504. */
    Unavailable,
    Conflict,

    /** 401: no session, or wrong sign-in details. */
    Unauthorized,

    /** Any other failure of the server, or a reply that can't be read. */
    ServerError,
}

/** A failed call: the HTTP status (0 when the server gave no answer), its message and the input field it names. */
class ApiException(val code: Int, override val message: String?, val field: String?) : Exception(message) {
    val errorCode: ApiErrorCode = when (code) {
        0, 502, 503, 504 -> ApiErrorCode.Unavailable
        401 -> ApiErrorCode.Unauthorized
        403 -> ApiErrorCode.SessionEnded
        404 -> ApiErrorCode.NotFound
        409 -> ApiErrorCode.Conflict
        in 400..499 -> ApiErrorCode.Invalid
        else -> ApiErrorCode.ServerError
    }
}

/** An IOException whose message is meant for the user, e.g. from a local file; it is not a network failure. */
open class ReportableIOException(message: String, cause: Throwable? = null) : IOException(message, cause)

/** Writing a downloaded file failed. */
class FileSaveException(message: String, cause: Throwable?) : ReportableIOException(message, cause)

/** Reading a file to upload failed. */
class FileReadException(message: String, cause: Throwable?) : ReportableIOException(message, cause)
