/*
 * Starts MainActivity under Robolectric with native graphics, so the decor view really draws. It
 * prints the stub server's address and the whole semantics tree, then renders the window into a
 * PNG under target/screenshots.
 */
package party.magicalgirl.share

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: runs the app in its host (Robolectric) against the stub server on this machine,
 * prints the first screen, writes its PNG.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubServerApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val compose = mainActivityRule()

    @Test
    fun start() {
        // Lets pending composition and main-looper work finish before the tree and pixels are
        // read.
        compose.waitForIdle()
        println("Stub server: " + (compose.activity.application as StubServerApp).server.baseUrl)
        // Int.MAX_VALUE depth prints every level of the unmerged tree.
        println(compose.onRoot(useUnmergedTree = true).printToString(Int.MAX_VALUE))
        val decor = compose.activity.window.decorView
        // Sized to the decor view, so the PNG holds the whole window.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // mkdirs creates target/screenshots if it is missing; otherwise opening the stream would
        // fail.
        val png = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
    }
}
