package party.magicalgirl.share

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import androidx.work.Configuration
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import unnamed.AccountManager
import unnamed.AppEncryption
import unnamed.AppStrings
import unnamed.FilesApiClient
import unnamed.NotificationTask
import unnamed.SessionStore
import unnamed.SettingsStore
import unnamed.TransferManager
import unnamed.TransferNotifications
import unnamed.UploadSync

/** The Application: holds the app's container and starts what runs app-wide. */
open class FairyshareApp : Application(), Configuration.Provider {
    lateinit var container: AppContainer
        private set

    /** Lives as long as the app: start-up checks and app-wide collectors run here. */
    val appScope: CoroutineScope = MainScope()

    /** Posts the finished transfers' notifications (NotificationTask kind 0). */
    @JvmField
    val notifications: Lazy<TransferNotifications> = lazy { TransferNotifications(NotificationManagerCompat.from(this), this) }

    /** Scratch files such as decrypted previews; deleted at sign-out. */
    @JvmField
    val cacheDirectory: Lazy<File> = lazy { File(cacheDir, "files") }

    /** The texts of the app's notifications; TransferWorker's foreground notification comes from here. */
    val strings: StateFlow<AppStrings> = MutableStateFlow(AppStrings(this))

    val uploadSync = UploadSync()

    /** WorkManager starts on first use with this (the manifest has no startup provider). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    val encryption: AppEncryption get() = container.encryption

    override fun onCreate() {
        super.onCreate()
        container = AppContainer(this)
        TransferNotifications.createChannels(this)
        // Restore a saved session and check the server's advice about this version.
        appScope.launch { container.accounts.refreshIfSignedIn() }
        appScope.launch { container.accounts.loadServerConfig() }
        container.encryption.followAccount(appScope, container.accounts.authStateFlow)
        // NotificationTask's collectors (finished transfers, encryption unlocked, sign-out), listening from here on.
        val now = CoroutineStart.UNDISPATCHED
        appScope.launch(start = now) { container.transferManager.events.collect(NotificationTask(this@FairyshareApp, 0)) }
        appScope.launch(start = now) { container.encryption.state.collect(NotificationTask(this@FairyshareApp, 1)) }
        appScope.launch(start = now) { container.accounts.authStateFlow.collect(NotificationTask(this@FairyshareApp, 2)) }
    }
}

/** The app's objects, made once per process. */
class AppContainer(context: Context) {
    /** The app's settings; [SERVER_URL] is the server's base address. */
    val settings: SharedPreferences = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
    val session = SessionStore(context.getSharedPreferences("session", Context.MODE_PRIVATE))
    val api = FilesApiClient(
        (settings.getString(SERVER_URL, null) ?: context.getString(R.string.default_server_url)).toHttpUrl(),
        OkHttpClient.Builder().cookieJar(session).build(),
    )
    val accounts = AccountManager(api, session)
    val encryption = AppEncryption(api, context)
    val transferManager = TransferManager(context, api, accounts, encryption)
    val settingsStore = SettingsStore(settings)

    companion object {
        const val SETTINGS = "settings"
        const val SERVER_URL = "server_url"
    }
}
