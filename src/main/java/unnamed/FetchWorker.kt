package unnamed

import androidx.compose.foundation.gestures.BringIntoViewSpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Kind 0 and kind 1 are two separate suspend blocks that share this class
class FetchWorker : hl3, Function2<Any?, Any?, Any?> {
    /**
     * Stays false until the body first runs. A resumed call sees true and takes the resumed value
     * instead of running the body again.
     */
    var started: Boolean = false
    val kind: Byte
    var argument: Any? = null
    val target: Any?
    val packedValue: Long
    val source: Any?
    val node: Any?
    val extra: Any?

    constructor(store: dk2, text: String, packed: Long, size: dr3, view: vp3, converter: qb2, completion: Continuation<Any?>) : super(2, completion) {
        kind = 1
        argument = store
        target = text
        packedValue = packed
        source = size
        node = view
        extra = converter
    }

    constructor(holder: UpdatableAnimationState, owner: ContentInViewNode, bringIntoViewSpec: BringIntoViewSpec, value: Long, handler: Job, completion: Continuation<Any?>) : super(2, completion) {
        kind = 0
        target = holder
        source = owner
        node = bringIntoViewSpec
        packedValue = value
        extra = handler
    }

    /**
     * Each invocation builds a fresh worker through o and starts it with Unit, so this instance's
     * state is never reused.
     */
    override fun e(input: Any?, completion: Any?): Any? {
        val unit = Unit
        when (kind.toInt()) {
            0 -> {
                val scope = input as NestedScrollScope
                return (o(completion as Continuation<Any?>, scope) as FetchWorker).r(unit)
            }
            else -> {
                val scope = input as CoroutineScope
                return (o(completion as Continuation<Any?>, scope) as FetchWorker).r(unit)
            }
        }
    }

    override fun o(l: Continuation<Any?>, q: Any?): Continuation<Any?> {
        when (kind.toInt()) {
            0 -> {
                // Kind 0 keeps the scope q in argument for the body.
                val worker = FetchWorker(target as UpdatableAnimationState, source as ContentInViewNode, node as BringIntoViewSpec, packedValue, extra as Job, l)
                worker.argument = q
                return worker
            }
            else -> {
                // Kind 1 ignores q and carries the store over from this worker's argument.
                val store = this.argument as dk2
                val text = target as String
                val size = source as dr3
                val view = node as vp3
                val converter = extra as qb2
                return FetchWorker(store, text, packedValue, size, view, converter, l)
            }
        }
    }

    override fun r(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val bringIntoViewSpec = node as BringIntoViewSpec
                val owner = source as ContentInViewNode
                val holder = target as UpdatableAnimationState
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineCalls.throwOnFailure(result)
                } else {
                    CoroutineCalls.throwOnFailure(result)
                    val scope = argument as NestedScrollScope
                    // Set before both frame blocks are built from holder, so both see the new value.
                    holder.value = owner.calculateScrollDelta(bringIntoViewSpec, packedValue)
                    val handler = extra as Job
                    val first = BeforeAnimationFrame(owner, holder, handler, scope)
                    val second = AfterAnimationFrame(owner, holder, bringIntoViewSpec, 4.toByte())
                    // Set before the suspending call so a resume skips the setup above.
                    started = true
                    if (holder.animateToZero(first, second, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val converter = extra as qb2
                val text = target as String
                val view = node as vp3
                val value: Any?
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineCalls.throwOnFailure(result)
                    value = result
                } else {
                    CoroutineCalls.throwOnFailure(result)
                    val store = argument as dk2
                    started = true
                    // Empty text, or a packed value for which dr3.c holds, skips the lookup. A
                    // null value then skips the update below.
                    if (text.length != 0 && !dr3.c(packedValue)) {
                        val call = ck2(packedValue, null, store, text)
                        value = CoroutineCalls.withContext(store.a, cl0(store, call, null, 5.toByte()), this)
                    } else {
                        value = null
                    }
                    if (value === suspended) {
                        return suspended
                    }
                }
                val size = value as dr3?
                if (size != null) {
                    val packed = size.a
                    // The high and low 32 bits are converted separately. For example, packed
                    // 0x0000000A_00000014 passes 10 and 20 to converter.m.
                    val scaled = (converter.m((packed shr 32).toInt()).toLong() shl 32) or (converter.m((packed and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                    // The view is updated only when the size changed, the view's text still equals
                    // text and its converter is the same instance. A result for replaced text is
                    // dropped.
                    if (!dr3.a(scaled, source as dr3) && view.l().a.k == text && converter === view.b) {
                        view.c(vp3.b(view.l().a, scaled))
                        view.w = dr3(scaled)
                    }
                }
                return Unit
            }
        }
    }
}
