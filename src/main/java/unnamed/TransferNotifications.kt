package unnamed

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import party.magicalgirl.share.R

/** What NotificationTask kind 0 posts with (`app.notifications`). */
class TransferNotifications(@JvmField val notifier: NotificationManagerCompat, @JvmField val context: Context) {
    companion object {
        /** "transfers": the running transfers, quietly; "transfer_results": finished ones. */
        @JvmStatic
        fun createChannels(context: Context) = NotificationManagerCompat.from(context).createNotificationChannelsCompat(
            listOf(
                NotificationChannelCompat.Builder("transfers", NotificationManagerCompat.IMPORTANCE_LOW).setName("Transfers").build(),
                NotificationChannelCompat.Builder("transfer_results", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName("Finished transfers").build(),
            ),
        )
    }
}

/** The app's texts for its notifications (`app.strings`). */
class AppStrings(private val context: Context) {
    /** TransferWorker's foreground notification: the running transfer, its progress, and how many wait. */
    fun notification(kind: TransferKind, transfer: Transfer?, progress: Long, count: Int): Notification {
        val size = transfer?.size ?: 0L
        val builder = NotificationCompat.Builder(context, "transfers")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(listOfNotNull(stage(kind, transfer), transfer?.name).joinToString(" "))
            .setProgress(100, if (size > 0L) (progress * 100 / size).toInt() else 0, size <= 0L)
            .setOngoing(true)
        if (count > 0) builder.setContentText("$count more waiting")
        return builder.build()
    }
}

/** The words a transfer's row and notifications use for what it does. */
fun stage(kind: TransferKind, transfer: Transfer?) =
    if (transfer?.replacesFileId != null) "Encrypting" else if (kind == TransferKind.Upload) "Uploading" else "Downloading"

/** Kind 18: the notification of a running download, on NotificationTask's builder. */
class ValueProducer(val task: Transfer, val builder: NotificationCompat.Builder, val kind: Byte) : () -> Notification {
    override fun invoke(): Notification =
        builder.setContentTitle(stage(task.kind, task)).setContentText(task.name).setProgress(0, 0, true)
            .setAutoCancel(false).setOngoing(true).build()
}
