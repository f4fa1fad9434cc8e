package unnamed

import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.ui.text.input.OffsetMapping
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Kind 0 and kind 1 are two separate suspend blocks that share this class: Compose foundation's
// ContentInViewNode launchAnimation scroll block (kind 0) and TextFieldSelectionManager's
// maybeSuggestSelection block (kind 1)
class FetchWorker : SuspendLambda, Function2<Any?, Any?, Any?> {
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

    constructor(selectionBehaviors: PlatformSelectionBehaviors, text: String, packed: Long, selection: TextRange, manager: TextFieldSelectionManager, offsetMapping: OffsetMapping, completion: Continuation<Any?>) : super(2, completion) {
        kind = 1
        argument = selectionBehaviors
        target = text
        packedValue = packed
        source = selection
        node = manager
        extra = offsetMapping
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
     * Each invocation builds a fresh worker through create and starts it with Unit, so this instance's
     * state is never reused.
     */
    override fun invoke(input: Any?, completion: Any?): Any? {
        val unit = Unit
        when (kind.toInt()) {
            0 -> {
                val scope = input as NestedScrollScope
                return (create(completion as Continuation<Any?>, scope) as FetchWorker).invokeSuspend(unit)
            }
            else -> {
                val scope = input as CoroutineScope
                return (create(completion as Continuation<Any?>, scope) as FetchWorker).invokeSuspend(unit)
            }
        }
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        when (kind.toInt()) {
            0 -> {
                // Kind 0 keeps the scope value in argument for the body.
                val worker = FetchWorker(target as UpdatableAnimationState, source as ContentInViewNode, node as BringIntoViewSpec, packedValue, extra as Job, completion)
                worker.argument = value
                return worker
            }
            else -> {
                // Kind 1 ignores value and carries the selection behaviors over from this worker's argument.
                val selectionBehaviors = this.argument as PlatformSelectionBehaviors
                val text = target as String
                val selection = source as TextRange
                val manager = node as TextFieldSelectionManager
                val offsetMapping = extra as OffsetMapping
                return FetchWorker(selectionBehaviors, text, packedValue, selection, manager, offsetMapping, completion)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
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
                val offsetMapping = extra as OffsetMapping
                val text = target as String
                val manager = node as TextFieldSelectionManager
                val value: Any?
                if (started) {
                    if (!started) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CoroutineCalls.throwOnFailure(result)
                    value = result
                } else {
                    CoroutineCalls.throwOnFailure(result)
                    val selectionBehaviors = argument as PlatformSelectionBehaviors
                    started = true
                    // Empty text, or a selection for which TextRange.isZero holds, skips the lookup.
                    // A null value then skips the update below.
                    if (text.length != 0 && !TextRange.isZero(packedValue)) {
                        val call = SuggestSelection(packedValue, null, selectionBehaviors, text)
                        value = CoroutineCalls.withContext(selectionBehaviors.coroutineContext, InnerBlock(selectionBehaviors, call, null, 5.toByte()), this)
                    } else {
                        value = null
                    }
                    if (value === suspended) {
                        return suspended
                    }
                }
                val suggested = value as TextRange?
                if (suggested != null) {
                    val packed = suggested.packedValue
                    // Start (high 32 bits) and end (low 32 bits) are mapped separately. For example,
                    // packed 0x0000000A_00000014 passes 10 and 20 to offsetMapping.transformedToOriginal.
                    val original = (offsetMapping.transformedToOriginal((packed shr 32).toInt()).toLong() shl 32) or (offsetMapping.transformedToOriginal((packed and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                    // The manager is updated only when the selection changed, its text still equals
                    // text and its offset mapping is the same instance. A result for replaced text is
                    // dropped.
                    if (!TextRange.equals(original, source as TextRange) && manager.value.annotatedString.text == text && offsetMapping === manager.offsetMapping) {
                        manager.onValueChange(TextFieldSelectionManager.createTextFieldValue(manager.value.annotatedString, original))
                        manager.latestSelection = TextRange(original)
                    }
                }
                return Unit
            }
        }
    }
}
