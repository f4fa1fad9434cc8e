package unnamed

import androidx.compose.material3.DrawerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The drawer blocks LaunchTask launches: kind 2 opens the drawer, the other kinds close it.
 */
class DrawerOpenClose(val state: DrawerState, completion: Continuation<*>?, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 2) state.open() else state.close()
    }
}
