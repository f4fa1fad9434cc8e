package party.magicalgirl.share

import java.lang.reflect.Method
import org.robolectric.TestLifecycleApplication
import party.magicalgirl.share.stubs.StubServer

/**
 * The app as tests and the start command run it, via `@Config(application = StubServerApp::class)`:
 * FairyshareApp with its server_url setting pointed at a stub server of its own on this machine,
 * set before the app makes its container. The server stops after the test.
 */
class StubServerApp : FairyshareApp(), TestLifecycleApplication {
    val server = StubServer()

    override fun onCreate() {
        getSharedPreferences(AppContainer.SETTINGS, MODE_PRIVATE).edit()
            .putString(AppContainer.SERVER_URL, server.baseUrl).commit()
        super.onCreate()
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) = server.stop()
}
