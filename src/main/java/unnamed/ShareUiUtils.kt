/*
 * Groups static helpers in the companion object: Compose UI for choosing files, confirming uploads
 * and listing transfers, share-link reuse and labels, pinning support for lazy-layout items,
 * text-selection slicing, a search over sorted newline-separated bytes, and 4x4 matrix inversion.
 * On the upload path, rememberUploadLauncher returns a lambda that starts file picking. Picked
 * files collect in a remembered list, and while that list is non-empty UploadConfirmDialog is
 * composed, and its callbacks clear the list, unlock, or upload. UploadsList separately collects
 * transfer and progress flows and renders up to three UploadItemRow entries. findOrCreateShareLink
 * and describeLink both judge links through isLinkActive. Every composable follows the same
 * restart-group order: start the group, fold parameter comparisons into dirty bits, execute or
 * skip, end the group, and register a lambda that re-invokes itself.
 */
@file:OptIn(InternalComposeApi::class)
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.collection.LongObjectMap
import androidx.collection.MutableLongObjectMap
import androidx.collection.emptyLongObjectMap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import okhttp3.Response
import okio.ByteString
import okio.Path
import party.magicalgirl.share.FairyshareApp

/**
 * Subclasses only supply a dispatcher; none of the companion helpers reads instance state, so they
 * can all be called without an instance.
 */
abstract class ShareUiUtils : DispatcherOwner {
    abstract fun getDispatcher(): CoroutineDispatcher

    companion object {
        /**
         * Uses two remembered slots, which are positional, so their order must not change. The
         * first holds a MutableState seeded with ProducedStateDefaults.INITIAL and created only on
         * first composition. The second holds a ProduceStateEffect, rebuilt whenever the producer
         * instance changes. The effect is launched keyed on key, so a new key restarts production
         * while the same state object keeps being returned.
         */
        @JvmStatic
        fun rememberProducedState(producer: Function2<*, *, *>, composer: Composer, key: Any?): MutableState<Any?> {
            var stored = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks a slot that was never written, so the state is allocated once
            // and then reused on every recomposition.
            if (stored === empty) {
                stored = mutableStateOf(ProducedStateDefaults.INITIAL)
                composer.updateRememberedValue(stored)
            }
            val state = stored as MutableState<Any?>
            val producerChanged = composer.changedInstance(producer)
            var effect = composer.rememberedValue()
            if (producerChanged || effect === empty) {
                effect = ProduceStateEffect(producer, state, null, 0.toByte())
                composer.updateRememberedValue(effect)
            }
            // The key passed here, not the effect object, decides whether launchedEffect restarts
            // the running producer.
            CommonHelpers.launchedEffect(effect as Function2<*, *, *>, composer, key)
            return state
        }

        // Reuses an active link without expiry, download limit or password, or creates a new one.
        @JvmStatic
        suspend fun findOrCreateShareLink(api: FilesApiClient, target: ShareTarget): ShareLink {
            val links = api.getShares(target) as Iterable<*>
            for (item in links) {
                val link = item as ShareLink
                val now = System.currentTimeMillis()
                if (isLinkActive(link, now) && link.expiresAt == null && link.maxDownloads == null && !link.hasPassword) {
                    return link
                }
            }
            return api.createShare(target)
        }

        /**
         * Throws ClassCastException if the application behind LocalContext is not a FairyshareApp.
         */
        @JvmStatic
        fun requireApp(composer: Composer): FairyshareApp {
            val applicationContext = composer.consume(LocalContext).applicationContext
            return applicationContext as FairyshareApp
        }

        /**
         * Returns a remembered lambda that starts picking files, and composes the upload
         * confirmation dialog while any picked files are pending. Picked results reach
         * PickedFilesCallback, which is given pendingFiles, the app, the navigator and the
         * destination holder. Every callback is rebuilt when any value it captures changes, so
         * none keeps a stale app, launcher or navigator.
         */
        @JvmStatic
        fun rememberUploadLauncher(destination: String, composer: Composer, changed: Int): Function0<Unit> {
            val app = requireApp(composer)
            val context = composer.consume(LocalContext)
            // Destination is read through an updated-state holder, so callbacks created earlier
            // see the newest destination without being recreated when only the string changes.
            val destinationState = SnapshotStates.rememberUpdatedState(destination, composer)
            val navigate = composer.consume(AppLocals.NAVIGATOR) as Function1<Any?, Any?>
            var stored = composer.rememberedValue()
            val empty = Composer.Empty
            if (stored === empty) {
                stored = mutableStateOf(emptyList<Any?>())
                composer.updateRememberedValue(stored)
            }
            // Pending files start as an empty list. A non-empty list is the only condition that
            // shows the dialog.
            val pendingFiles = stored as MutableState<Any?>
            val pickContract = FilePickerContract(0.toByte())
            val pickChanged = composer.changedInstance(app) or composer.changed(destinationState) or composer.changed(navigate)
            var onPicked = composer.rememberedValue()
            if (pickChanged || onPicked === empty) {
                val callback = PickedFilesCallback(app, navigate, destinationState, pendingFiles, 4.toByte())
                composer.updateRememberedValue(callback)
                onPicked = callback
            }
            val pickLauncher = UiFactories.rememberLauncher(pickContract, onPicked as Function1<*, *>, composer)
            // A second launcher is registered whose result callback, LaunchWithResult, wraps the
            // first launcher. PickFilesAction later receives the context and both launchers.
            val requestContract = FilePickerContract(1.toByte())
            val launcherChanged = composer.changedInstance(pickLauncher)
            var onRequested = composer.rememberedValue()
            if (launcherChanged || onRequested === empty) {
                onRequested = LaunchWithResult(pickLauncher, 13.toByte())
                composer.updateRememberedValue(onRequested)
            }
            val requestLauncher = UiFactories.rememberLauncher(requestContract, onRequested as Function1<*, *>, composer)
            // Both branches open a replace group with distinct keys, so slot positions stay
            // consistent when the dialog appears or disappears between compositions.
            if ((pendingFiles.value as List<*>).isNotEmpty()) {
                composer.startReplaceGroup(1676092342)
                val encryption = FlowStates.collectAsState(app.encryption.state, composer)
                val count = (pendingFiles.value as List<*>).size
                // Off is an equality test against one object, while locked is a type check, so any
                // EncryptionLocked instance counts as locked.
                val encryptionOff = encryption.value == EncryptionOff
                val encryptionLocked = encryption.value is EncryptionLocked
                var dismiss = composer.rememberedValue()
                if (dismiss === empty) {
                    // ClearPendingAction captures only the state holder, which never changes for
                    // this position, so it is remembered without keys.
                    dismiss = ClearPendingAction(pendingFiles, 29.toByte())
                    composer.updateRememberedValue(dismiss)
                }
                val onDismiss = dismiss as Function0<Unit>
                val unlockChanged = composer.changed(navigate) or composer.changedInstance(app) or composer.changed(destinationState)
                var unlock = composer.rememberedValue()
                if (unlockChanged || unlock === empty) {
                    unlock = PendingUnlockAction(navigate, pendingFiles, app, destinationState)
                    composer.updateRememberedValue(unlock)
                }
                val onUnlock = unlock as Function0<Unit>
                val uploadChanged = composer.changedInstance(app) or composer.changed(destinationState)
                var upload = composer.rememberedValue()
                if (uploadChanged || upload === empty) {
                    upload = PendingUploadAction(app, pendingFiles, destinationState, 27.toByte())
                    composer.updateRememberedValue(upload)
                }
                // The 3072 sets both low bits of the onDismiss slot in the dialog's changed flags,
                // because the dialog never compares onDismiss itself.
                UploadConfirmDialog(count, encryptionOff, encryptionLocked, onDismiss, onUnlock, upload as Function1<Boolean, Unit>, composer, 3072)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1676802521)
                composer.endReplaceGroup()
            }
            // The returned lambda is rebuilt whenever the context or either launcher instance
            // changes. Otherwise the same instance is returned across recompositions.
            val launchChanged = composer.changedInstance(context) or composer.changedInstance(requestLauncher) or
                composer.changedInstance(pickLauncher)
            var launch = composer.rememberedValue()
            if (launchChanged || launch === empty) {
                launch = PickFilesAction(context, requestLauncher, pickLauncher, 21.toByte())
                composer.updateRememberedValue(launch)
            }
            return launch as Function0<Unit>
        }

        /**
         * Reads ordinals only. A next value at ordinal 0 always yields BEFORE, and one at ordinal
         * 2 always yields AFTER, whatever current is. At ordinal 1, current decides: its ordinals
         * 0, 1 and 2 map to BEFORE, ON and AFTER. For example, combining a current of AFTER with a
         * next of ON yields AFTER.
         */
        @JvmStatic
        fun combinePosition(current: RelativePosition, next: RelativePosition): RelativePosition =
            when (next.ordinal) {
                0 -> RelativePosition.BEFORE
                1 -> when (current.ordinal) {
                    0 -> RelativePosition.BEFORE
                    1 -> RelativePosition.ON
                    2 -> RelativePosition.AFTER
                    else -> throw NoWhenBranchMatchedException()
                }
                2 -> RelativePosition.AFTER
                else -> throw NoWhenBranchMatchedException()
            }

        // Replaces the body with one that keeps only its content type and length.
        @JvmStatic
        fun stripBody(response: Response): Response {
            // Status and headers carry over from newBuilder. The original body is neither read nor
            // closed here.
            val builder = response.newBuilder()
            val body = response.body
            builder.body(UnreadableBody(body.contentType(), body.contentLength()))
            return builder.build()
        }

        /**
         * Composes an alert dialog whose confirm, dismiss, title and text slots are remembered
         * composable lambdas. Each parameter owns a three-bit slot in dirty, where the lower bit
         * means unchanged and the next bit means changed. For example, if count, both flags and
         * both lambdas compare equal, the masked bits are 2+16+128+1024+8192+65536 = 74898, so
         * with bit 0 clear the body is skipped. A changed count sets 4 instead of 2, the masked
         * value drops to 74896, and the body runs.
         */
        @JvmStatic
        fun UploadConfirmDialog(
            count: Int,
            encryptionOff: Boolean,
            encryptionLocked: Boolean,
            onDismiss: Function0<Unit>,
            onUnlock: Function0<Unit>,
            onUpload: Function1<Boolean, Unit>,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(-1603775138)
            val dirty = changed or (if (composer.changed(count)) 4 else 2) or
                (if (composer.changed(encryptionOff)) 32 else 16) or
                (if (composer.changed(encryptionLocked)) 256 else 128) or
                (if (composer.changedInstance(onUnlock)) 16384 else 8192) or
                (if (composer.changedInstance(onUpload)) 131072 else 65536)
            // Bit 0 of dirty forces execution even when every slot reports unchanged.
            if (composer.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
                val shape = RectangleShape
                val modifier: Modifier = Modifier
                DialogComponents.alertDialog(
                    onDismiss,
                    LambdaSupport.rememberLambda(
                        190118422,
                        DialogConfirmContent(encryptionLocked, onUnlock, onUpload, encryptionOff),
                        composer,
                    ),
                    modifier,
                    LambdaSupport.rememberLambda(1171073236, DialogDismissContent(onUpload, 2.toByte()), composer),
                    LambdaSupport.rememberLambda(-2142939246, DialogTitleContent(count), composer),
                    LambdaSupport.rememberLambda(495021809, DialogTextContent(encryptionOff, encryptionLocked), composer),
                    shape, 0L, 0L, 0L, 0L, null, composer,
                    14355510, 16144,
                )
            } else {
                composer.skipToGroupEnd()
            }
            // A scope comes back only when recomposition of this group can be requested. The
            // restart lambda passes the original changed value, so the same comparisons repeat.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(UploadConfirmDialogRestart(
                    count, encryptionOff, encryptionLocked, onDismiss, onUnlock, onUpload, changed,
                ))
            }
        }

        // Moves the value into the upper 32 bits.
        @JvmStatic
        fun packHigh(value: Int): Long {
            // Sign extension happens before the shift, so packHigh(3) is 0x0000000300000000 and
            // packHigh(-1) is 0xFFFFFFFF00000000. The low 32 bits are always zero.
            return value.toLong() shl 32
        }

        /**
         * Wraps one lazy-layout item so that it can be pinned. It remembers a PinnableItemState
         * keyed on key and pinnedItems, refreshes its index, follows the enclosing pinnable
         * container as the item's parent, and provides the state as LocalPinnableContainer to
         * content. Nested items therefore see this item as their parent. Content is never
         * compared, so the skip test on mask 0x493 requires the caller to set content's unchanged
         * bit 1024 itself.
         */
        @JvmStatic
        fun PinnableItemHost(
            key: Any?,
            index: Int,
            pinnedItems: LazyLayoutPinnedItemList,
            content: Function2<Composer, Int, Unit>,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(872548579)
            val dirty = changed or (if (composer.changedInstance(key)) 4 else 2) or
                (if (composer.changed(index)) 32 else 16) or
                (if (composer.changedInstance(pinnedItems)) 256 else 128)
            if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                val keysChanged = composer.changed(key) or composer.changed(pinnedItems)
                var stored = composer.rememberedValue()
                val empty = Composer.Empty
                if (keysChanged || stored === empty) {
                    stored = PinnableItemState(key, pinnedItems)
                    composer.updateRememberedValue(stored)
                }
                val item = stored as PinnableItemState
                // Written on every execution, so a reused state always reports the item's current
                // position in the list.
                item.index = index
                val parentState = item.parentState
                val local = LocalPinnableContainer
                val parent = composer.consume(local) as PinnableItemState?
                val snapshot = Snapshots.currentSnapshot()
                val readObserver = Snapshots.readObserver(snapshot)
                // Reads inside this block are made non-observable, so checking parentState.value
                // does not subscribe this scope to its own write. The finally restores the
                // previous observer even if release or pin throws.
                val previous = Snapshots.makeCurrentNonObservable(snapshot)
                try {
                    if (parent !== parentState.value as PinnableItemState?) {
                        parentState.value = parent
                        // Only a pinned item moves its pin: the old parent handle is released and
                        // the new parent pinned, so the pin follows the item when it lands under a
                        // different container. An unpinned item just records the new parent.
                        if (item.pinCount > 0) {
                            item.parentHandle?.release()
                            parent?.pin()
                            item.parentHandle = parent
                        }
                    }
                } finally {
                    Snapshots.restoreNonObservable(snapshot, previous, readObserver)
                }
                val itemChanged = composer.changed(item)
                var effect = composer.rememberedValue()
                if (itemChanged || effect === empty) {
                    effect = PinnableItemEffect(item, 0.toByte())
                    composer.updateRememberedValue(effect)
                }
                // The disposable effect is keyed on the item state, so a new state, created when
                // key or pinnedItems change, disposes the old effect before the new one starts.
                CommonHelpers.disposableEffect(item, effect as Function1<*, *>, composer)
                CompositionHelpers.provideLocal(local.provides(item), content, composer, 56)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(PinnableItemHostRestart(key, index, pinnedItems, content, changed))
            }
        }

        /**
         * Renders one transfer as a column, holding a row with the name, a status line and action
         * buttons, followed by a progress bar while the transfer runs. Each layout node is emitted
         * by hand: start a reusable node, create or reuse it, set the measure policy, locals, key
         * hash and modifier, and later close it with endNode. Three nodes are opened and three
         * closed, so the nesting must stay balanced when branches change.
         */
        @JvmStatic
        fun UploadItemRow(
            transfer: Transfer,
            bytes: Long,
            onCancel: Function0<Unit>,
            onRetry: Function0<Unit>,
            onUnlock: Function0<Unit>?,
            composer: Composer,
            changed: Int,
        ) {
            composer.startRestartGroup(247866132)
            val dirty = changed or (if (composer.changedInstance(transfer)) 4 else 2) or
                (if (composer.changed(bytes)) 32 else 16) or
                (if (composer.changedInstance(onCancel)) 256 else 128) or
                (if (composer.changedInstance(onRetry)) 2048 else 1024) or
                (if (composer.changedInstance(onUnlock)) 16384 else 8192)
            // Mask 0x2493 checks bit 0 and the unchanged bit of each of the five slots. 9362 =
            // 2+16+128+1024+8192 means every parameter compared equal.
            if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                val state = transfer.status
                val error = transfer.error
                val kind = transfer.kind
                val fileId = transfer.replacesFileId
                val failed = state == TransferStatus.Failed
                // A replaced file id takes precedence, so such a transfer is labelled Encrypting
                // even if its kind is Download.
                val stage =
                    if (fileId != null) "Encrypting" else if (kind == TransferKind.Upload) "Uploading" else "Downloading"
                val size = transfer.size
                val columnArrangement = SpacedArrangement(6.0f, true, null)
                val modifierBase: Modifier = Modifier
                val columnModifier = PaddingModifiers.padding(modifierBase.fillMaxWidth(1.0f), 16.0f, 8.0f)
                val start = Alignment.Start
                val columnPolicy = ColumnLayout.measurePolicy(columnArrangement, start, composer, 6)
                val columnHash = composer.compositeKeyHashCode.hashCode()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                composer.startReusableNode()
                val inserting = composer.inserting
                val factory = LayoutTreeNode.CONSTRUCTOR
                // inserting is true only on first composition, which creates the node. Later
                // passes reuse the existing node, so its identity survives recomposition.
                if (inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setPolicy = UiConstants.SET_MEASURE_POLICY
                Pack.set(setPolicy, composer, columnPolicy)
                val setLocals = UiConstants.SET_LOCAL_MAP
                Pack.set(setLocals, composer, columnLocals)
                val setHash = UiConstants.SET_COMPOSITE_KEY_HASH
                Pack.set(setHash, composer, columnHash)
                val setModifier = UiConstants.SET_MODIFIER
                Pack.set(setModifier, composer, columnMaterialized)

                val centerVertically = Alignment.CenterVertically
                val rowArrangement = SpacedArrangement(8.0f, true, null)
                val rowModifier = modifierBase.fillMaxWidth(1.0f)
                val rowPolicy = RowLayout.measurePolicy(rowArrangement, centerVertically, composer, 54)
                val rowHash = composer.compositeKeyHashCode.hashCode()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Pack.set(setPolicy, composer, rowPolicy)
                Pack.set(setLocals, composer, rowLocals)
                Pack.set(setHash, composer, rowHash)
                Pack.set(setModifier, composer, rowMaterialized)

                val weight = LayoutWeight(1.0f, true)
                val textPolicy = ColumnLayout.measurePolicy(Arrangement.Top, start, composer, 0)
                val textHash = composer.compositeKeyHashCode.hashCode()
                val textLocals = composer.currentCompositionLocalMap
                val textMaterialized = ModifierMaterializer.materialize(composer, weight)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Pack.set(setPolicy, composer, textPolicy)
                Pack.set(setLocals, composer, textLocals)
                Pack.set(setHash, composer, textHash)
                Pack.set(setModifier, composer, textMaterialized)
                TextViews.text(transfer.name, null, 0L, 0L, 0L, null, 0L, 5, false, 1, 0, null, composer, 0, 24960, 241662)
                // Precedence is failed, then pending, then progress with or without a known size.
                // A failed transfer with a null error shows "Failed". A pending transfer with
                // error "timeout" shows "Waiting to retry: timeout". A running upload with a known
                // size shows the stage, then the formatted byte count, "of", and the formatted
                // total.
                val status = if (failed) {
                    error ?: "Failed"
                } else if (state == TransferStatus.Pending) {
                    if (error != null) "Waiting to retry: $error" else "Waiting"
                } else if (size != null) {
                    "$stage \u00b7 ${ByteUtils.formatBytes(bytes)} of ${ByteUtils.formatBytes(size)}"
                } else {
                    "$stage \u00b7 ${ByteUtils.formatBytes(bytes)}"
                }
                val style = composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY).bodySmall
                TextViews.text(
                    status, null, if (failed) Palette.negative else Palette.muted, 0L, 0L, null, 0L, 2, false, 3, 0,
                    style, composer, 0, 24960, 110586,
                )
                // Closes the name and status column, so the following buttons become siblings of
                // it inside the row.
                composer.endNode()
                // A failed transfer shows Unlock when onUnlock is given. Otherwise it shows Retry,
                // unless the transfer is not a download, has no local copy and no replaced file
                // id, in which case no retry button appears. Dismiss always follows. A transfer
                // that has not failed shows only Cancel. Dismiss and Cancel both invoke onCancel.
                if (failed) {
                    composer.startReplaceGroup(-1721257911)
                    if (onUnlock != null) {
                        composer.startReplaceGroup(-1721144637)
                        UiKit.textButton(
                            "Unlock", false, false, false, null, onUnlock, composer,
                            ((dirty shl 3) and 0x70000) or 6, 30,
                        )
                        composer.endReplaceGroup()
                    } else if (!transfer.localCopy && fileId == null && kind != TransferKind.Download) {
                        composer.startReplaceGroup(-1720796972)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1720872891)
                        UiKit.textButton(
                            "Retry", false, false, false, null, onRetry, composer,
                            ((dirty shl 6) and 0x70000) or 6, 30,
                        )
                        composer.endReplaceGroup()
                    }
                    UiKit.textButton(
                        "Dismiss", false, false, false, null, onCancel, composer,
                        ((dirty shl 9) and 0x70000) or 6, 30,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1720716341)
                    UiKit.textButton(
                        "Cancel", false, false, false, null, onCancel, composer,
                        ((dirty shl 9) and 0x70000) or 6, 30,
                    )
                    composer.endReplaceGroup()
                }
                // Closes the row. The progress indicator that follows sits directly in the outer
                // column, below the row.
                composer.endNode()
                if (state == TransferStatus.Running) {
                    composer.startReplaceGroup(-828322034)
                    // A determinate bar needs a known, positive size. A null or zero size falls
                    // back to the indeterminate bar, so a zero size never reaches
                    // ProgressFraction.
                    if (size != null && size > 0L) {
                        composer.startReplaceGroup(-828270109)
                        val accent = Palette.accent
                        val track = Palette.outline
                        val barModifier = modifierBase.fillMaxWidth(1.0f)
                        // (dirty and 0x70) == 32 holds when the bytes slot carries its changed
                        // bit, so the fraction lambda is rebuilt whenever bytes or size changes.
                        val progressChanged = ((dirty and 0x70) == 32) or composer.changed(size)
                        var progress = composer.rememberedValue()
                        val empty = Composer.Empty
                        if (progressChanged || progress === empty) {
                            progress = ProgressFraction(bytes, size)
                            composer.updateRememberedValue(progress)
                        }
                        val fraction = progress as Function0<Float>
                        var stroke = composer.rememberedValue()
                        if (stroke === empty) {
                            // The stroke lambda captures nothing that changes, so it is remembered
                            // once without keys.
                            stroke = ProgressStrokeLambda(16.toByte())
                            composer.updateRememberedValue(stroke)
                        }
                        ProgressIndicators.linear(
                            fraction, barModifier, accent, track, 0, 0.0f, stroke as Function1<DrawScope, Unit>, composer, 1769520,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-827835551)
                        val accent = Palette.accent
                        val track = Palette.outline
                        ProgressIndicators.linearIndeterminate(
                            modifierBase.fillMaxWidth(1.0f), accent, track, 0, 0.0f, composer, 6,
                        )
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-827574376)
                    composer.endReplaceGroup()
                }
                // Closes the outer column opened for this transfer.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(UploadItemRowRestart(transfer, bytes, onCancel, onRetry, onUnlock, changed))
            }
        }

        /**
         * Lists the first three transfers in TransferOrder, with a "+N more" line and a divider,
         * and emits nothing when there are no transfers. It takes no parameters besides changed,
         * so any nonzero changed forces execution.
         */
        @JvmStatic
        fun UploadsList(changed: Int, composer: Composer) {
            composer.startRestartGroup(-1614611976)
            if (composer.shouldExecute(changed != 0, changed and 1)) {
                val app = requireApp(composer)
                val manager = app.container.transferManager
                val encryption = FlowStates.collectAsState(app.encryption.state, composer)
                val navigate = composer.consume(AppLocals.NAVIGATOR) as Function1<Any?, Any?>
                val transfers = FlowStates.collectAsState(manager.store.transfers, composer)
                val progress = FlowStates.collectAsState(manager.store.progress, composer)
                // The empty case ends the restart group itself and registers the restart lambda
                // before returning, because the shared end-of-function path is skipped by the
                // return.
                if (transfers.value.isEmpty()) {
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.updateScope(UploadsListRestart(changed))
                        return
                    }
                    return
                }
                // Sorting a copy leaves the collected list untouched. Only the first three sorted
                // entries get rows.
                val sorted = transfers.value.sortedWith(TransferOrder(20.toByte()))
                val modifierBase: Modifier = Modifier
                val columnModifier = BackgroundModifiers.background(
                    modifierBase.fillMaxWidth(1.0f), Palette.surface, RectangleShape,
                )
                val policy = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val hash = composer.compositeKeyHashCode.hashCode()
                val locals = composer.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(LayoutTreeNode.CONSTRUCTOR)
                } else {
                    composer.useNode()
                }
                Pack.set(UiConstants.SET_MEASURE_POLICY, composer, policy)
                Pack.set(UiConstants.SET_LOCAL_MAP, composer, locals)
                Pack.set(UiConstants.SET_COMPOSITE_KEY_HASH, composer, hash)
                Pack.set(UiConstants.SET_MODIFIER, composer, materialized)
                composer.startReplaceGroup(1188370173)
                for (transfer in sorted.take(3)) {
                    // A transfer with no entry in the progress map is shown with 0 bytes.
                    val current = progress.value[transfer.transferId]
                    val bytes = current ?: 0L
                    // Cancel and retry both use TransferAction, with different byte arguments, and
                    // sit in separate remembered slots. Each is rebuilt when the manager or this
                    // transfer changes.
                    val cancelChanged = composer.changedInstance(manager) or composer.changedInstance(transfer)
                    var cancel = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (cancelChanged || cancel === empty) {
                        cancel = TransferAction(manager, transfer, 0.toByte())
                        composer.updateRememberedValue(cancel)
                    }
                    val onCancel = cancel as Function0<Unit>
                    val retryChanged = composer.changedInstance(manager) or composer.changedInstance(transfer)
                    var retry = composer.rememberedValue()
                    if (retryChanged || retry === empty) {
                        retry = TransferAction(manager, transfer, 1.toByte())
                        composer.updateRememberedValue(retry)
                    }
                    val onRetry = retry as Function0<Unit>
                    val onUnlock: Function0<Unit>?
                    if (transfer.error == "Unlock encryption to continue." && encryption.value is EncryptionLocked) {
                        composer.startReplaceGroup(-1869880011)
                        val navigateChanged = composer.changed(navigate)
                        var unlock = composer.rememberedValue()
                        if (navigateChanged || unlock === empty) {
                            unlock = OpenUnlockAction(navigate, 7.toByte())
                            composer.updateRememberedValue(unlock)
                        }
                        onUnlock = unlock as Function0<Unit>
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1869821762)
                        composer.endReplaceGroup()
                        onUnlock = null
                    }
                    // Passing 0 as changed makes UploadItemRow compare every parameter itself.
                    UploadItemRow(transfer, bytes, onCancel, onRetry, onUnlock, composer, 0)
                }
                composer.endReplaceGroup()
                // With five transfers, three rows are shown followed by "+2 more". With three or
                // fewer, an empty replace group keeps slot positions stable.
                if (sorted.size > 3) {
                    composer.startReplaceGroup(-1814601805)
                    val more = "+${sorted.size - 3} more"
                    val style = composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY).bodySmall
                    val muted = Palette.muted
                    TextViews.text(
                        more, PaddingModifiers.padding(modifierBase, 16.0f, 8.0f), muted, 0L, 0L, null, 0L, 0, false, 0, 0,
                        style, composer, 48, 0, 131064,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1814344908)
                    composer.endReplaceGroup()
                }
                Dividers.horizontal(null, 0.0f, Palette.outline, composer, 0)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(UploadsListRestart(changed))
            }
        }

        // Binary search over newline-separated sorted entries, matching the labels from labelIndex on joined by dots.
        @JvmStatic
        fun binarySearch(entries: ByteString, labels: Array<ByteString>, labelIndex: Int): String? {
            // Each line must be non-empty and end with '\n', the last one included, because the
            // end scan starts one byte past the line start and stops only at a newline. Labels
            // before labelIndex are ignored. For example, labels ["b","c"] from index 0 against
            // "a\nb.c\nd\n": mid 4 walks back to the newline at 1, the line is "b.c", and bytes
            // match with a dot injected between the labels. Both remainders are 0, so "b.c" is
            // returned.
            var high = entries.size
            var low = 0
            while (low < high) {
                var mid = (low + high) / 2
                // Walks back to the newline before mid. A result of -1 means mid fell in the first
                // line, so the line starts at index 0.
                while (mid > -1 && entries[mid].toInt() != 10) {
                    mid--
                }
                val lineStart = mid + 1
                var length = 1
                var lineEnd: Int
                while (true) {
                    lineEnd = lineStart + length
                    if (entries[lineEnd].toInt() == 10) {
                        break
                    }
                    length++
                }
                val lineLength = lineEnd - lineStart
                var currentLabel = labelIndex
                var expectDot = false
                var byteInLabel = 0
                var byteInLine = 0
                var compare: Int
                while (true) {
                    val labelByte: Int
                    // Between labels a '.' (byte 46) is compared instead of a label byte.
                    // byteInLabel was set to -1, so the shared increment brings it to 0 for the
                    // next label.
                    if (expectDot) {
                        labelByte = 46
                        expectDot = false
                    } else {
                        // Bytes are compared unsigned, so the order matches the byte order in
                        // which the entries are sorted.
                        labelByte = labels[currentLabel][byteInLabel].toInt() and 0xff
                    }
                    val lineByte = entries[lineStart + byteInLine].toInt() and 0xff
                    compare = labelByte - lineByte
                    if (compare != 0) {
                        break
                    }
                    byteInLine++
                    byteInLabel++
                    if (byteInLine == lineLength) {
                        break
                    }
                    if (labels[currentLabel].size != byteInLabel) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    byteInLabel = -1
                    expectDot = true
                }
                // A positive compare means the query sorts after this line, so the search
                // continues past its newline. A negative compare moves high to the newline before
                // the line.
                if (compare >= 0) {
                    if (compare > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    // With an equal prefix, the lengths of what remains decide. Equal remainders
                    // mean an exact match. A longer query sorts after the line. A longer line
                    // sorts after the query, which falls through to high = mid.
                    val lineRemaining = lineLength - byteInLine
                    var labelsRemaining = labels[currentLabel].size - byteInLabel
                    for (next in currentLabel + 1 until labels.size) {
                        labelsRemaining += labels[next].size
                    }
                    if (labelsRemaining >= lineRemaining) {
                        if (labelsRemaining <= lineRemaining) {
                            return entries.substring(lineStart, lineLength + lineStart).string(Charsets.UTF_8)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                high = mid
            }
            return null
        }

        /**
         * Splits a selection spanning several selectables into one range per selectable id. Items
         * strictly between the two endpoints get middle(item, reversed). The start and end items
         * get edge with a flag for which end, that end's position and reversed. Null results are
         * left out of the map. If either endpoint id is not in the list, an empty map is returned.
         */
        @JvmStatic
        fun selectionsBySelectable(
            selection: SelectionRange,
            selectables: ArrayList<*>,
            idOf: Function1<Any?, Any?>,
            middle: Function2<Any?, Boolean, Any?>,
            edge: Function4<Any?, Boolean, Int, Boolean, Any?>,
        ): LongObjectMap<SelectionRange> {
            val startId = selection.start.selectableId
            val end = selection.end
            val endId = end.selectableId
            // When both ends lie in one selectable, the whole selection is returned under that id
            // without scanning the list or calling middle or edge.
            if (startId == endId) {
                val map = MutableLongObjectMap<SelectionRange>()
                map.set(startId, selection)
                return map
            }
            var startIndex = -1
            for (index in 0 until selectables.size) {
                if ((idOf.invoke(selectables[index]) as Number).toLong() == startId) {
                    startIndex = index
                    break
                }
            }
            var endIndex = -1
            for (index in 0 until selectables.size) {
                if ((idOf.invoke(selectables[index]) as Number).toLong() == endId) {
                    endIndex = index
                    break
                }
            }
            if (startIndex != -1 && endIndex != -1) {
                val first = Math.min(startIndex, endIndex)
                val last = Math.max(startIndex, endIndex)
                // reversed is true when the start item appears after the end item in list order.
                // For example, a start at index 4 and an end at index 1 visit indices 1 to 4 with
                // reversed true.
                val reversed = startIndex > endIndex
                val map = MutableLongObjectMap<SelectionRange>()
                for (index in first..last) {
                    val item = selectables[index]
                    val id = (idOf.invoke(item) as Number).toLong()
                    val part = if (id == startId) {
                        edge.invoke(item, true, selection.start.position, reversed) as SelectionRange?
                    } else if (id == endId) {
                        edge.invoke(item, false, end.position, reversed) as SelectionRange?
                    } else {
                        middle.invoke(item, reversed) as SelectionRange?
                    }
                    if (part != null) {
                        map.set(id, part)
                    }
                }
                return map
            }
            return emptyLongObjectMap()
        }

        // Equal either directly or once one pair of enclosing parentheses is removed and the rest trimmed.
        @JvmStatic
        fun matchesIgnoringParentheses(value: String, expected: String?): Boolean {
            if (value == expected) {
                return true
            }
            if (value.length != 0) {
                var depth = 0
                var position = 0
                while (position < value.length) {
                    val ch = value[position]
                    if (position == 0 && ch != '(') {
                        return false
                    }
                    if (ch != '(') {
                        if (ch == ')' && --depth == 0 && position != value.length - 1) {
                            return false
                        }
                    } else {
                        depth++
                    }
                    position++
                }
                if (depth == 0) {
                    return value.substring(1, value.length - 1).trim() == expected
                }
                return false
            }
            return false
        }

        /**
         * For 3 downloads out of a limit of 10, no expiry and a password, the result is "3/10
         * downloads · never expires · password". " · inactive" is appended when isLinkActive fails
         * at the current time.
         */
        @JvmStatic
        fun describeLink(link: ShareLink): String {
            val now = System.currentTimeMillis()
            val parts = buildList {
                val max = link.maxDownloads
                val limit = if (max != null) "/" + max.toLong() else null
                add("${link.downloadCount}${limit ?: ""} downloads")
                val expires = link.expiresAt
                add(if (expires != null) "expires " + DateFormats.formatDate(expires) else "never expires")
                if (link.hasPassword) {
                    add("password")
                }
                if (!isLinkActive(link, now)) {
                    add("inactive")
                }
            }
            return parts.joinToString(" \u00b7 ")
        }

        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?): Boolean {
            // The identity check comes first, so two nulls are equal. A null first with a non-null
            // second is unequal. Otherwise the result is first's equals.
            return first === second || first != null && first == second
        }

        /**
         * Returns the index of the first '\n' at or after from, or the text length if there is
         * none. In "ab\ncd", from 0 gives 2, and from 3 gives 5. A from at or past the end returns
         * the length.
         */
        @JvmStatic
        fun findLineEnd(text: CharSequence, from: Int): Int {
            var index = from
            val length = text.length
            while (index < length) {
                if (text[index] == '\n') {
                    return index
                }
                index++
            }
            return text.length
        }

        /**
         * Returns the index just after the nearest '\n' before from, or 0 if there is none. In
         * "ab\ncd", both from 4 and from 3 give 3, because the character at 2 is the newline. A
         * from of 0 or less gives 0.
         */
        @JvmStatic
        fun findLineStart(text: CharSequence, from: Int): Int {
            var index = from
            while (index > 0) {
                if (text[index - 1] == '\n') {
                    return index
                }
                index--
            }
            return 0
        }

        /**
         * For ["a","b"], joining gives "\na,\nb\n". prependIndent then indents every line with
         * four spaces, which also fills the blank first and last lines, and "}," lands after the
         * indent on that last line. An empty collection gives " }" on the same line.
         */
        @JvmStatic
        fun formatEntries(entries: Collection<*>): String {
            if (!entries.isEmpty()) {
                return entries.joinToString(",\n", "\n", "\n").prependIndent() + "},"
            }
            return " }"
        }

        /**
         * Returns the coordinates of each direct child in child order. Lookahead coordinates are
         * chosen when isInLookaheadPass reports a lookahead pass for this node, so the results
         * match the pass in progress. The list is sized to the child count up front.
         */
        @JvmStatic
        fun childCoordinates(coordinates: NodeCoordinates): ArrayList<Any?> {
            val node = (coordinates as NodeCoordinator).layoutNode()
            val lookahead = isInLookaheadPass(node)
            val children = node.children() as NodeChildList
            val vector = children.vector as NodeVector
            val result = ArrayList<Any?>(vector.size)
            val size = vector.size
            for (index in 0 until size) {
                val child = children[index] as LayoutTreeNode
                result.add(if (lookahead) child.lookaheadCoordinates() else child.coordinates())
            }
            return result
        }

        /**
         * A clock present in the context is returned directly. Otherwise the message is passed to
         * Failures.illegalState, and null is returned only if that call returns normally.
         */
        @JvmStatic
        fun monotonicFrameClock(context: CoroutineContext): MonotonicFrameClock? {
            val clock = context.get(MonotonicFrameClock.Key)
            if (clock != null) {
                return clock
            }
            Failures.illegalState("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.")
            return null
        }

        /**
         * Using min and max slices the same text whether the selection runs forward or backward.
         */
        @JvmStatic
        fun selectedText(value: TextFieldValue): AnnotatedString {
            val text = value.annotatedString
            val selection = value.selection
            return text.subSequence(selection.min, selection.max)
        }

        /**
         * The xor test is the standard signed-overflow check for from + count: the sum overflowed
         * when its sign differs from both operands' signs. For example, from 5 and count
         * Int.MAX_VALUE wrap negative and clamp to the length. Text of length 10 with from 8 and
         * count 5 gives end 13, then the min gives 10.
         */
        @JvmStatic
        fun textAfterSelection(value: TextFieldValue, count: Int): AnnotatedString {
            val text = value.annotatedString
            val selection = value.selection
            val from = selection.max
            val end = from + count
            // On overflow the end is clamped to the text length.
            return text.subSequence(
                from,
                Math.min(if (((from xor end) and (count xor end)) < 0) text.text.length else end, text.text.length),
            )
        }

        /**
         * The overflow test for to - count is true when count and to differ in sign and the
         * result's sign differs from to. Without overflow the max still applies, so to 3 and count
         * 10 give start -7, clamped to 0.
         */
        @JvmStatic
        fun textBeforeSelection(value: TextFieldValue, count: Int): AnnotatedString {
            val text = value.annotatedString
            val selection = value.selection
            val to = selection.min
            val start = to - count
            // On overflow the start is clamped to zero.
            return text.subSequence(
                Math.max(0, if (((count xor to) and (to xor start)) < 0) 0 else start),
                selection.min,
            )
        }

        // Inverts a 4x4 matrix into the target array; returns false when it is singular.
        @JvmStatic
        fun invertMatrix(source: FloatArray, target: FloatArray): Boolean {
            if (source.size >= 16 && target.size >= 16) {
                val m00 = source[0]
                val m01 = source[1]
                val m02 = source[2]
                val m03 = source[3]
                val m10 = source[4]
                val m11 = source[5]
                val m12 = source[6]
                val m13 = source[7]
                val m20 = source[8]
                val m21 = source[9]
                val m22 = source[10]
                val m23 = source[11]
                val m30 = source[12]
                val m31 = source[13]
                val m32 = source[14]
                val m33 = source[15]
                val b00 = m00 * m11 - m01 * m10
                val b01 = m00 * m12 - m02 * m10
                val b02 = m00 * m13 - m03 * m10
                val b03 = m01 * m12 - m02 * m11
                val b04 = m01 * m13 - m03 * m11
                val b05 = m02 * m13 - m03 * m12
                val b06 = m20 * m31 - m21 * m30
                val b07 = m20 * m32 - m22 * m30
                val b08 = m20 * m33 - m23 * m30
                val b09 = m21 * m32 - m22 * m31
                val b10 = m21 * m33 - m23 * m31
                val b11 = m22 * m33 - m23 * m32
                val det = b05 * b06 + (b03 * b08 + (b02 * b09 + (b00 * b11 - b01 * b10)) - b04 * b07)
                if (det != 0.0f) {
                    val invDet = 1.0f / det
                    target[0] = (m13 * b09 + (m11 * b11 - m12 * b10)) * invDet
                    target[1] = (m02 * b10 + -m01 * b11 - m03 * b09) * invDet
                    target[2] = (m33 * b03 + (m31 * b05 - m32 * b04)) * invDet
                    target[3] = (m22 * b04 + -m21 * b05 - m23 * b03) * invDet
                    val negM10 = -m10
                    target[4] = (m12 * b08 + negM10 * b11 - m13 * b07) * invDet
                    target[5] = (m03 * b07 + (b11 * m00 - m02 * b08)) * invDet
                    val negM30 = -m30
                    target[6] = (m32 * b02 + negM30 * b05 - m33 * b01) * invDet
                    target[7] = (m23 * b01 + (b05 * m20 - m22 * b02)) * invDet
                    target[8] = (m13 * b06 + (m10 * b10 - m11 * b08)) * invDet
                    target[9] = (b08 * m01 + -m00 * b10 - m03 * b06) * invDet
                    target[10] = (m33 * b00 + (m30 * b04 - m31 * b02)) * invDet
                    target[11] = (b02 * m21 + -m20 * b04 - m23 * b00) * invDet
                    target[12] = (m11 * b07 + negM10 * b09 - m12 * b06) * invDet
                    target[13] = (m02 * b06 + (m00 * b09 - m01 * b07)) * invDet
                    target[14] = (m31 * b01 + negM30 * b03 - m32 * b00) * invDet
                    target[15] = (m22 * b00 + (m20 * b03 - m21 * b01)) * invDet
                }
                // Arrays shorter than 16 skip this and return false without writing anything.
                return !(det == 0.0f)
            }
            return false
        }

        /**
         * Ordinals 1 and 3 count as lookahead, and 0 and 2 do not. Ordinal 4 defers to the parent,
         * recursing up the tree until a non-4 state is found. A parent-less node at ordinal 4
         * passes its message to Failures.illegalArgument and yields false if that call returns.
         */
        @JvmStatic
        fun isInLookaheadPass(node: LayoutTreeNode): Boolean =
            when (node.measureDelegate.layoutState.ordinal) {
                0 -> false
                1 -> true
                2 -> false
                3 -> true
                4 -> {
                    val parent = node.parent()
                    if (parent != null) {
                        isInLookaheadPass(parent)
                    } else {
                        Failures.illegalArgument("no parent for idle node")
                        false
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }

        // Unicode punctuation general categories.
        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            val type = Character.getType(codePoint)
            return type == Character.CONNECTOR_PUNCTUATION.toInt() || type == Character.DASH_PUNCTUATION.toInt() ||
                type == Character.END_PUNCTUATION.toInt() || type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
                type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() || type == Character.OTHER_PUNCTUATION.toInt() ||
                type == Character.START_PUNCTUATION.toInt()
        }

        /**
         * An expiry counts only when it parses to a time strictly before now. An unparsed (null)
         * expiry leaves the download count to decide. With a maximum of 5 and 5 downloads, the
         * link is inactive. With no maximum, any count passes.
         */
        @JvmStatic
        fun isLinkActive(link: ShareLink, now: Long): Boolean {
            val expires = link.expiresAt
            val expiresAt: Long? = if (expires != null) DateFormats.parseMillis(expires) else null
            if (expiresAt != null && expiresAt < now) {
                return false
            }
            val max = link.maxDownloads
            return max == null || link.downloadCount < max
        }

        /**
         * The suffix test ignores case, so "Foo.CLASS" also returns false.
         */
        @JvmStatic
        fun isNotClassFile(entry: Path): Boolean {
            return !entry.name.endsWith(".class", true)
        }

        /**
         * getFuture hands a completer to the ContextTaskSource resolver, which receives the
         * context, CoroutineStart.DEFAULT and the block. The returned future completes however
         * that resolver sets the completer.
         */
        @JvmStatic
        fun startInContext(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): ListenableFuture<Any> {
            return CallbackToFutureAdapter.getFuture(ContextTaskSource(context, CoroutineStart.DEFAULT, block))
        }

        /**
         * then appends after the existing chain, so the SpecElement comes after every element
         * already in the modifier.
         */
        @JvmStatic
        fun applySpec(modifier: Modifier, spec: ModifierSpec): Modifier {
            return modifier.then(SpecElement(spec))
        }
    }
}
