/*
 * Composable content lambda whose body is picked by a variant byte. Variant 0 draws a sort button
 * per option plus New folder and Upload buttons. Variant 1 draws a padded column with an error
 * title and, when nothing has loaded, retry and back buttons. Variant 2 draws five selection
 * action buttons. Any other variant draws a padded column with a title, optional sections and a
 * file entry row. Every branch first asks the Composer whether it may skip, and reuses the
 * previous output when it may.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import party.magicalgirl.share.R;

public final class FileListComposable implements Function3 {
    /**
     * Values 0, 1 and 2 pick their own branch. Every other value, including the 3 set by the
     * five-argument entry constructor, runs the default branch.
     */
    public final byte variant;

    /**
     * The five Object slots hold different types per variant, and invoke casts them. A slot whose
     * object does not match the chosen variant's cast throws ClassCastException.
     */
    public final Object callbackA;
    public final Object nameOrText;
    public final Object stateOne;
    public final Object stateTwo;
    public final Object extra;

    /**
     * General constructor. The caller must place objects in the slots that match the casts of the
     * variant it passes.
     */
    public FileListComposable(Function0 callbackA, Object nameOrText, Object stateOne, Object stateTwo, Object extra, byte variant) {
        this.variant = variant;
        this.callbackA = callbackA;
        this.nameOrText = nameOrText;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.extra = extra;
    }

    /**
     * Stores variant 3, which invoke handles in the default branch. The entry goes to stateTwo and
     * the title state to stateOne.
     */
    public FileListComposable(String previewText, FileEntry entry, Function0 onClick, State title, Function1 onOpen) {
        this.variant = 3;
        this.nameOrText = previewText;
        this.stateTwo = entry;
        this.callbackA = onClick;
        this.stateOne = title;
        this.extra = onOpen;
    }

    /**
     * Here callbackA holds the folder listing, not an action. Only case 1 reads it that way.
     */
    public FileListComposable(FolderContents listing, String folderId, Function1 onBack, State loadError, Function0 onRetry) {
        this.variant = 1;
        this.callbackA = listing;
        this.nameOrText = folderId;
        this.stateTwo = onBack;
        this.stateOne = loadError;
        this.extra = onRetry;
    }

    /**
     * secondArg must be the Composer and intArg a boxed Integer of change flags. firstArg is cast
     * to ColumnScope in variants 0 and 2. Every branch returns Unit.
     */
    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object intArg) {
        byte variant = this.variant;
        // A rememberedValue equal to this marker means the slot has not been filled yet, which is
        // how each remember block detects the first composition.
        Object emptyMarker = Composer.Companion.getEmpty();
        // Used by variants 1 and 3 to create the column's layout node when the composer is
        // inserting.
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
        Modifier.Companion modifier = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        Object extra = this.extra;
        Object stateOne = this.stateOne;
        Object callbackA = this.callbackA;
        Object stateTwo = this.stateTwo;
        Object nameOrText = this.nameOrText;

        switch (variant) {
            case 0: {
                Function0 onBulkAction = (Function0) callbackA;
                FileItem model = (FileItem) nameOrText;
                State currentSort = (State) stateOne;
                State isSortAscending = (State) stateTwo;
                State newFolderState = (State) extra;
                ColumnScope columnScope = (ColumnScope) firstArg;
                Composer scope = (Composer) secondArg;
                int bitfield = (Integer) intArg;
                // parametersChanged is false only when bit 16 is set and bit 1 is clear. For example,
                // 16 gives false, while 17 and 0 give true.
                boolean parametersChanged = (bitfield & 17) != 16;
                // When skipping is allowed, skipToGroupEnd keeps what was composed before and none
                // of the buttons below are emitted.
                if (!scope.shouldExecute(parametersChanged, bitfield & 1)) {
                    scope.skipToGroupEnd();
                } else {
                    // The loop sits in its own replace group, which endReplaceGroup closes after
                    // the last option.
                    scope.startReplaceGroup(-1282355633);

                    // One button per SortOption, in getEntries order, labelled with the enum
                    // constant's name.
                    for (SortOption option : (Iterable<SortOption>) SortOption.getEntries()) {
                        SortOption selectedOption = (SortOption) currentSort.getValue();
                        String text = option.name();
                        boolean selected = option == selectedOption;
                        // Only the selected option gets an icon: the up arrow when isSortAscending
                        // is true, the down arrow otherwise. Unselected options get null.
                        Integer drawableId = selected ? (((Boolean) isSortAscending.getValue()).booleanValue() ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down) : null;
                        // The single | evaluates all four changed calls on every pass, so the
                        // composer records each argument and its slots stay in step. A
                        // short-circuit would skip some of them.
                        boolean changed = scope.changedInstance(model) | scope.changed(option.ordinal()) | scope.changed(currentSort) | scope.changed(isSortAscending);
                        Object sortAction = scope.rememberedValue();
                        // The FolderAction is rebuilt when the model, the option, or either sort
                        // state object changes, and on first composition. Otherwise the remembered
                        // one is reused.
                        if (changed || sortAction == emptyMarker) {
                            Object toggle = new FolderAction(model, option, currentSort, isSortAscending, (byte)3);
                            scope.updateRememberedValue(toggle);
                            sortAction = toggle;
                        }
                        Pack.button(text, selected, false, false, drawableId, (Function0) sortAction, scope, 0, 12);
                    }
                    scope.endReplaceGroup();

                    // Remembered with no keys, so the CreateFolderAction built on first
                    // composition is reused on every later pass.
                    Object newFolderAction = scope.rememberedValue();
                    if (newFolderAction == emptyMarker) {
                        newFolderAction = new CreateFolderAction(newFolderState, (byte)27);
                        scope.updateRememberedValue(newFolderAction);
                    }
                    Pack.button("New folder", false, false, false, null, (Function0) newFolderAction, scope, 196614, 30);

                    Pack.button("Upload", true, false, false, null, onBulkAction, scope, 54, 28);
                }
                return unit;
            }

            case 1: {
                FolderContents listing = (FolderContents) callbackA;
                String folderId = (String) nameOrText;
                Function1 onBack = (Function1) stateTwo;
                State loadError = (State) stateOne;
                Function0 onRetry = (Function0) extra;
                Composer scope = (Composer) secondArg;
                int bitfield = (Integer) intArg;
                boolean parametersChanged = (bitfield & 17) != 16;
                if (!scope.shouldExecute(parametersChanged, bitfield & 1)) {
                    scope.skipToGroupEnd();
                } else {
                    // Builds the column node by hand. It sets a 16 padding modifier and a
                    // top-arranged, start-aligned column measure policy.
                    Modifier padding = PaddingModifiers.padding(modifier, 16f);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), scope, 0);

                    int keyHash = Long.hashCode(scope.getCompositeKeyHashCode());
                    CompositionLocalMap locals = scope.getCurrentCompositionLocalMap();

                    Modifier materialized = ComposedModifierKt.materializeModifier(scope, padding);

                    // startReusableNode is paired with the endNode at the end of this branch.
                    // createNode runs only while inserting; otherwise the existing node is reused.
                    scope.startReusableNode();
                    if (scope.getInserting()) {
                        scope.createNode(nodeFactory);
                    } else {
                        scope.useNode();
                    }

                    // These four setters apply to the node just created or reused, so they must
                    // follow createNode or useNode.
                    Pack.set(ComposeUiNode.Companion.getSetMeasurePolicy(), scope, columnPolicy);
                    Pack.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), scope, locals);
                    Pack.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), scope, keyHash);
                    Pack.set(ComposeUiNode.Companion.getSetModifier(), scope, materialized);

                    // Reading loadError's value during composition makes a later change to it
                    // recompose this block.
                    String errorText = (String) loadError.getValue();
                    Texts.title(errorText, scope, 0);

                    // The retry and back buttons are composed only while no listing has loaded.
                    // Back to Root also needs a non-null folderId (the open folder's id).
                    if (listing == null) {
                        // The outer group's key differs from the empty group in the else branch,
                        // so the composer can tell which shape was composed.
                        scope.startReplaceGroup(1782787578);
                        Object retryAction = scope.rememberedValue();
                        // Remembered with no keys, so the RetryAction keeps the onRetry captured
                        // on first composition.
                        if (retryAction == emptyMarker) {
                            retryAction = new RetryAction(onRetry, (byte)19);
                            scope.updateRememberedValue(retryAction);
                        }
                        Texts.textButton("Try again", false, 0L, 0L, (Function0) retryAction, scope, 24582, 14);

                        if (folderId != null) {
                            scope.startReplaceGroup(1782915298);
                            SpacerKt.Spacer(SizeModifiers.height(modifier, 8f), scope, 0);
                            // The back action is rebuilt only when onBack changes or the slot is
                            // still empty.
                            boolean onBackChanged = scope.changed(onBack);
                            Object backAction = scope.rememberedValue();
                            if (onBackChanged || backAction == emptyMarker) {
                                backAction = new BackAction(onBack, (byte)1);
                                scope.updateRememberedValue(backAction);
                            }

                            Texts.textButton("Back to Root", false, 0L, 0L, (Function0) backAction, scope, 6, 14);
                            scope.endReplaceGroup();

                        } else {
                            // An empty group still starts and ends here, keeping the group
                            // structure consistent when the back button is absent.
                            scope.startReplaceGroup(1783109420);
                            scope.endReplaceGroup();
                        }

                        scope.endReplaceGroup();
                    } else {
                        scope.startReplaceGroup(1783143148);
                        scope.endReplaceGroup();
                    }

                    // Closes the node opened by startReusableNode above.
                    scope.endNode();
                }
                return unit;
            }

            case 2: {
                // Each of the five slots is a plain callback passed straight to its button, so
                // nothing is remembered in this variant.
                Function0 onSelectAll = (Function0) callbackA;
                Function0 onDownload = (Function0) nameOrText;
                Function0 onMoveTo = (Function0) stateOne;
                Function0 onDelete = (Function0) stateTwo;
                Function0 onClear = (Function0) extra;
                ColumnScope columnScope = (ColumnScope) firstArg;
                Composer scope = (Composer) secondArg;
                int bitfield = (Integer) intArg;
                boolean parametersChanged = (bitfield & 17) != 16;
                // The test is inverted compared with the other branches, but the outcome is the
                // same: draw when execution is needed, skip otherwise.
                if (scope.shouldExecute(parametersChanged, bitfield & 1)) {
                    Pack.button("All", false, false, false, null, onSelectAll, scope, 6, 30);
                    Pack.button("Download", false, false, false, null, onDownload, scope, 6, 30);
                    Pack.button("Move to…", false, false, false, null, onMoveTo, scope, 6, 30);
                    Pack.button("Delete", false, true, false, null, onDelete, scope, 390, 26);
                    Pack.button("Clear", false, false, false, null, onClear, scope, 6, 30);
                } else {
                    scope.skipToGroupEnd();
                }
                return unit;
            }

            default: {
                String previewText = (String) nameOrText;
                FileEntry entry = (FileEntry) stateTwo;
                Function0 onClick = (Function0) callbackA;
                State title = (State) stateOne;
                Function1 onOpen = (Function1) extra;
                Composer scope = (Composer) secondArg;
                int bitfield = (Integer) intArg;
                boolean parametersChanged = (bitfield & 17) != 16;
                if (!scope.shouldExecute(parametersChanged, bitfield & 1)) {
                    scope.skipToGroupEnd();
                } else {
                    // Same hand-built padded column as variant 1, closed by the endNode below.
                    Modifier padding = PaddingModifiers.padding(modifier, 16f);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), scope, 0);

                    int keyHash = Long.hashCode(scope.getCompositeKeyHashCode());
                    CompositionLocalMap locals = scope.getCurrentCompositionLocalMap();

                    Modifier materialized = ComposedModifierKt.materializeModifier(scope, padding);

                    scope.startReusableNode();
                    if (scope.getInserting()) {
                        scope.createNode(nodeFactory);
                    } else {
                        scope.useNode();
                    }

                    Pack.set(ComposeUiNode.Companion.getSetMeasurePolicy(), scope, columnPolicy);
                    Pack.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), scope, locals);
                    Pack.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), scope, keyHash);
                    Pack.set(ComposeUiNode.Companion.getSetModifier(), scope, materialized);

                    // The title state is read during composition, so a new title recomposes this
                    // column.
                    Texts.title((String) title.getValue(), scope, 0);

                    // The preview text section and its spacer are composed only for non-null text.
                    if (previewText != null) {
                        scope.startReplaceGroup(159298656);
                        // The section's content lambda is a ContentFunction capturing onOpen and
                        // previewText, remembered under a fixed key.
                        Texts.section(null, (Function2) ComposableLambdaKt.rememberComposableLambda(1315209278, true, new ContentFunction(onOpen, previewText), scope, 54), scope, 48);

                        SpacerKt.Spacer(SizeModifiers.height(modifier, 16f), scope, 0);
                        scope.endReplaceGroup();
                    } else {
                        scope.startReplaceGroup(159570619);
                        scope.endReplaceGroup();
                    }

                    // entry must be non-null. The extra LinkAction section and its 16 spacer
                    // appear only when the entry has no downloadUrl.
                    if (entry.downloadUrl == null) {
                        scope.startReplaceGroup(159636091);
                        Texts.section(null, (Function2) ComposableLambdaKt.rememberComposableLambda(1375167783, true, new LinkAction(entry, (byte)6), scope, 54), scope, 48);
                        SpacerKt.Spacer(SizeModifiers.height(modifier, 16f), scope, 0);
                        scope.endReplaceGroup();
                    } else {
                        scope.startReplaceGroup(160128123);
                        scope.endReplaceGroup();
                    }

                    // The file entry row is always composed last, after any optional sections, and
                    // receives the onClick callback.
                    Modifiers.fileEntryRow(entry, onClick, scope, 0);

                    scope.endNode();
                }
                return unit;
            }
        }
    }
}
