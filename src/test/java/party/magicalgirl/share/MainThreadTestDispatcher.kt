// ui-test 1.9 takes the composition's dispatcher only as a TestDispatcher, whose constructor is internal.
@file:Suppress("INVISIBLE_REFERENCE")

package party.magicalgirl.share

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Runnable
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestDispatcher

/**
 * The compose rules' composition dispatcher (their effectContext). ui-test's default, an UnconfinedTestDispatcher,
 * goes on with a coroutine on whatever thread resumes it (an HTTP reply, a Dispatchers.Default worker), where it
 * writes state and runs a frame while the main thread measures. Here every resumption goes on on the main looper,
 * as the composition's coroutines do on a phone. It waits in the rule's scheduler, so the rule's own runs of it
 * (its clock, its last runTest) find it there too.
 */
class MainThreadTestDispatcher : TestDispatcher() {
    private val queue = StandardTestDispatcher()
    private val main = Handler(Looper.getMainLooper())
    override val scheduler get() = queue.scheduler

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.dispatch(context, block)
        main.post { scheduler.runCurrent() }
    }
}

/** The UI tests' rule: MainActivity launched, its composition on a [MainThreadTestDispatcher]. */
@OptIn(ExperimentalTestApi::class)
fun mainActivityRule() = createAndroidComposeRule(MainActivity::class.java, MainThreadTestDispatcher())
