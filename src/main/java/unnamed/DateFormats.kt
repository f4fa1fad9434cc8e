package unnamed

import android.text.format.DateUtils
import java.text.DateFormat
import java.time.Instant
import java.time.OffsetDateTime
import java.util.Date

/** The server's ISO-8601 times, read and shown in the phone's locale and time zone. */
object DateFormats {
    /** Milliseconds since the epoch, or null when the text is no ISO-8601 time. */
    @JvmStatic
    fun parseMillis(iso: String): Long? =
        runCatching { Instant.parse(iso).toEpochMilli() }.getOrNull()
            ?: runCatching { OffsetDateTime.parse(iso).toInstant().toEpochMilli() }.getOrNull()

    /** Date and time, e.g. "Mar 4, 2025, 3:07 PM"; unreadable text is shown as it is. */
    @JvmStatic
    fun format(iso: String): String =
        parseMillis(iso)?.let { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(it)) } ?: iso

    /** The date alone, e.g. "Mar 4, 2025". */
    @JvmStatic
    fun formatDate(iso: String): String =
        parseMillis(iso)?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(it)) } ?: iso

    /** How long ago, e.g. "5 minutes ago"; unreadable text is shown as it is. */
    @JvmStatic
    fun relative(iso: String): String =
        parseMillis(iso)?.let { DateUtils.getRelativeTimeSpanString(it, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString() } ?: iso
}
