package unnamed

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.core.content.ContextCompat
import party.magicalgirl.share.FairyshareApp

/**
 * The upload launcher's two system screens: kind 0 picks any number of files (GetMultipleContents
 * with "*&#47;*"), kind 1 asks for a permission (RequestPermission).
 */
class FilePickerContract(val kind: Byte) : ActivityResultContract<Any?, Any?>() {
    private val pick = ActivityResultContracts.GetMultipleContents()
    private val request = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: Any?): Intent =
        if (kind.toInt() == 0) pick.createIntent(context, input as String) else request.createIntent(context, input as String)

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        if (kind.toInt() == 0) null else request.getSynchronousResult(context, input as String)?.let { SynchronousResult(it.value) }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        if (kind.toInt() == 0) pick.parseResult(resultCode, intent) else request.parseResult(resultCode, intent)
}

/**
 * "Upload": first the notification permission where the system asks for it (so that "Uploaded"
 * can be shown), then the file picker (kind 21).
 */
class PickFilesAction(
    val context: Context, val requestLauncher: ActivityResultLauncher<Any?>, val pickLauncher: ActivityResultLauncher<Any?>, val kind: Byte,
) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            requestLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            pickLauncher.launch("*/*")
        }
    }
}

/** The permission's answer, whatever it is, goes on to the file picker (kind 13). */
class LaunchWithResult(val pickLauncher: ActivityResultLauncher<Any?>, val kind: Byte) : (Any?) -> Unit {
    override fun invoke(granted: Any?) = pickLauncher.launch("*/*")
}

/** Queues the picked files as uploads into [destination] (empty: the root folder), encrypted or not. */
internal fun enqueueUploads(app: FairyshareApp, files: List<*>, destination: String, encrypt: Boolean) {
    val folderId = destination.ifEmpty { null }
    val resolver = app.contentResolver
    for (file in files) {
        val uri = file as Uri
        var name = uri.lastPathSegment ?: "file"
        var size: Long? = null
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { row ->
            if (row.moveToFirst()) {
                row.getString(0)?.let { name = it }
                if (!row.isNull(1)) size = row.getLong(1)
            }
        }
        val mimeType = resolver.getType(uri) ?: "application/octet-stream"
        // Read from the picked file itself (no local copy), waiting in the queue (Pending).
        app.container.transferManager.enqueue(
            Transfer(TransferKind.Upload, name, mimeType, size, folderId, uri.toString(), encrypt, null, null, false, null, null, 0x67280),
        )
    }
}

/**
 * The picked files (kind 4): with "Always encrypt" on and encryption set up they are queued
 * encrypted without asking (a locked key opens the unlock screen; they wait for it); otherwise
 * they wait in [pendingFiles] for the confirm dialog.
 */
class PickedFilesCallback(
    val app: FairyshareApp, val navigate: (Any?) -> Any?, val destination: State<String>, val pendingFiles: MutableState<Any?>, val kind: Byte,
) : (Any?) -> Unit {
    override fun invoke(picked: Any?) {
        val files = picked as List<*>
        if (files.isEmpty()) return
        val encryption = app.encryption.state.value
        if (app.container.settingsStore.alwaysEncrypt.value && encryption != EncryptionOff) {
            enqueueUploads(app, files, destination.value, true)
            if (encryption is EncryptionLocked) navigate(Route.Encryption)
        } else {
            pendingFiles.value = files
        }
    }
}

/** The confirm dialog's dismissal (kind 29): the picked files are dropped. */
class ClearPendingAction(val pendingFiles: MutableState<Any?>, val kind: Byte) : () -> Unit {
    override fun invoke() {
        pendingFiles.value = emptyList<Any?>()
    }
}

/** "Unlock and encrypt": the files are queued encrypted (they wait for the key) and the unlock screen opens. */
class PendingUnlockAction(
    val navigate: (Any?) -> Any?, val pendingFiles: MutableState<Any?>, val app: FairyshareApp, val destination: State<String>,
) : () -> Unit {
    override fun invoke() {
        enqueueUploads(app, pendingFiles.value as List<*>, destination.value, true)
        pendingFiles.value = emptyList<Any?>()
        navigate(Route.Encryption)
    }
}

/** Encrypt and upload (true) or upload normally (false), kind 27. */
class PendingUploadAction(val app: FairyshareApp, val pendingFiles: MutableState<Any?>, val destination: State<String>, val kind: Byte) :
    (Boolean) -> Unit {
    override fun invoke(encrypt: Boolean) {
        enqueueUploads(app, pendingFiles.value as List<*>, destination.value, encrypt)
        pendingFiles.value = emptyList<Any?>()
    }
}

/** The confirm dialog's main button: encrypt when unlocked, unlock first when locked, none when encryption is off. */
class DialogConfirmContent(val encryptionLocked: Boolean, val onUnlock: () -> Unit, val onUpload: (Boolean) -> Unit, val encryptionOff: Boolean) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        if (encryptionLocked) {
            TextButton(onUnlock) { SwitchLambda(23.toByte()).invoke(this, currentComposer, 0) }
        } else if (!encryptionOff) {
            TextButton({ onUpload(true) }) { Text("Encrypt and upload", color = Palette.color(Palette.accent)) }
        }
    }
}

/** The confirm dialog's other button, "Upload normally" (kind 2). */
class DialogDismissContent(val onUpload: (Boolean) -> Unit, val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        TextButton({ onUpload(false) }) { SwitchLambda(24.toByte()).invoke(this, currentComposer, 0) }
    }
}

class DialogTitleContent(val count: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Text(if (count == 1) "Upload 1 file" else "Upload $count files")
    }
}

class DialogTextContent(val encryptionOff: Boolean, val encryptionLocked: Boolean) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Text(
            when {
                encryptionOff -> "Encryption isn't set up on this phone, so the files are uploaded as they are."
                encryptionLocked -> "Encryption is locked on this phone. Unlock it to encrypt the files, or upload them as they are."
                else -> "Encrypted files can only be opened in this app, and can't be shared."
            },
        )
    }
}

/** The progress bar's fraction: bytes of size. */
class ProgressFraction(val bytes: Long, val size: Long) : () -> Float {
    override fun invoke(): Float = (bytes.toFloat() / size).coerceIn(0f, 1f)
}

/** The progress bar's end mark (kind 16): none. */
class ProgressStrokeLambda(val kind: Byte) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {}
}

/** The uploads list's order (kind 20): running first, then waiting, then failed; queue order within each. */
class TransferOrder(val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = rank(a as Transfer) - rank(b as Transfer)

    private fun rank(t: Transfer) = when (t.status) {
        TransferStatus.Running -> 0
        TransferStatus.Pending -> 1
        else -> 2
    }
}

/** A row's Cancel or Dismiss (kind 0) and Retry (kind 1). */
class TransferAction(val manager: TransferManager, val transfer: Transfer, val kind: Byte) : () -> Unit {
    override fun invoke() = if (kind.toInt() == 0) manager.cancel(transfer) else manager.retry(transfer)
}

/** A waiting row's Unlock (kind 7): the encryption screen. */
class OpenUnlockAction(val navigate: (Any?) -> Any?, val kind: Byte) : () -> Unit {
    override fun invoke() {
        navigate(Route.Encryption)
    }
}
