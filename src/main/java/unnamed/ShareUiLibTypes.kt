package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.PinnableContainer
import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

// Small own types for ShareUiUtils' copies of library code (no job of the app reaches them).

/** The unknown interface ShareUiUtils' merged host declares; nothing calls through it. */
interface DispatcherOwner

/** foundation's selection Direction (internal there). */
enum class RelativePosition { BEFORE, ON, AFTER }

/** The initial value rememberProducedState starts from. */
object ProducedStateDefaults {
    @JvmField val INITIAL: Any? = null
}

/** produceState's effect: runs the producer on the state until the composition leaves. */
class ProduceStateEffect(val producer: Function2<*, *, *>, val state: MutableState<Any?>, completion: Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val produce = producer as suspend ProduceStateScope<Any?>.() -> Unit
        produce(object : ProduceStateScope<Any?>, MutableState<Any?> by state, CoroutineScope by scope {
            override suspend fun awaitDispose(onDispose: () -> Unit): Nothing =
                try { suspendCancellableCoroutine { } } finally { onDispose() }
        })
    }
}

/** A lazy item that children can pin (foundation's LazyLayoutPinnableItem, private there); pins pass on to the parent. */
class PinnableItemState(val key: Any?, val pinnedItems: Any?) : PinnableContainer, PinnableContainer.PinnedHandle {
    var index = -1
    var pinCount = 0
    var parentHandle: PinnableContainer.PinnedHandle? = null
    val parentState: MutableState<Any?> = mutableStateOf(null)

    override fun pin(): PinnableContainer.PinnedHandle {
        if (pinCount == 0) parentHandle = (parentState.value as PinnableContainer?)?.pin()
        pinCount++
        return this
    }

    override fun release() {
        if (pinCount > 0 && --pinCount == 0) {
            parentHandle?.release()
            parentHandle = null
        }
    }

    /** The item left the composition: its pins go. */
    fun onDisposed() {
        if (pinCount > 0) {
            pinCount = 1
            release()
        }
    }
}

/** PinnableItemHost's DisposableEffect: releases the item's pins when it leaves. */
class PinnableItemEffect(val item: PinnableItemState, val kind: Byte) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose { item.onDisposed() }
}

/** ui's MeasureScopeWithLayoutNode and LayoutNode children, as childCoordinates reads them. */
interface NodeCoordinates

interface NodeCoordinator : NodeCoordinates {
    fun layoutNode(): LayoutTreeNode
}

interface NodeChildList {
    val vector: Any
    operator fun get(index: Int): Any?
}

interface NodeVector {
    val size: Int
}

/** work's launchFuture: runs block in a scope of context and completes the future with its result. */
class ContextTaskSource(
    val context: CoroutineContext, val start: CoroutineStart, val block: Function2<CoroutineScope, Continuation<Any?>, Any?>,
) : CallbackToFutureAdapter.Resolver<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
        val job = context[Job]
        completer.addCancellationListener({ job?.cancel() }, Runnable::run)
        return CoroutineScope(context).launch(start = start) {
            try {
                completer.set((block as suspend CoroutineScope.() -> Any)())
            } catch (e: CancellationException) {
                completer.setCancelled()
            } catch (e: Throwable) {
                completer.setException(e)
            }
        }
    }
}

/** foundation's selection (internal there) as selectionsBySelectable reads it: the anchors' selectable ids and offsets. */
class SelectionRange(val start: SelectionAnchor, val end: SelectionAnchor)

class SelectionAnchor(val selectableId: Long, val position: Int)

/** okhttp's UnreadableResponseBody (internal there): keeps the type and length, and can't be read. */
class UnreadableBody(private val mediaType: MediaType?, private val length: Long) : ResponseBody() {
    override fun contentType() = mediaType

    override fun contentLength() = length

    override fun source(): BufferedSource = throw IllegalStateException(
        "Unreadable ResponseBody! These Response objects have bodies that are stripped: " +
            "networkResponse, cacheResponse, priorResponse, and the responses passed to event listeners and interceptors.",
    )
}

/** What applySpec adds to a modifier. */
interface ModifierSpec

class SpecElement(val spec: ModifierSpec) : Modifier.Element
