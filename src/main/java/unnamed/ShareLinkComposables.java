/*
 * Compose UI for managing the share links of one file or folder. ShareDialog remembers the
 * target's links, an error, a creating flag, the id being edited and a link awaiting revocation,
 * and shares them with a load effect keyed on the target, the lazy list's content function and a
 * revoke action behind a confirmation. LinkPreviewSection draws one link as a card, with caller
 * content shown while editing. EditLinkForm gathers expiry, download and password values for a
 * save action, and ItemActions offers Copy, Share and Settings for a listed link. Each composable
 * compares its arguments, runs or skips its body, then registers a restart lambda.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds only static members and, being abstract, cannot be instantiated directly.
 */
public abstract class ShareLinkComposables {

    /**
     * ItemActions reads this local and casts it to LinkSettingsHandler for the Settings button. As
     * a static local, providing a new value recomposes the whole subtree under the provider rather
     * than tracking individual readers, and the default applies when no provider is above.
     */
    public static final ProvidableCompositionLocal localLinkSettingsHandler = CompositionLocalKt.staticCompositionLocalOf(new SimpleLambda((byte) 7));

    // Expiry choices shown to the user, in hours; null means the link never expires
    public static final List expiryOptions = CollectionsKt.listOf(new Pair[]{new Pair("1 hour", 1), new Pair("1 day", 24), new Pair("7 days", 168), new Pair("30 days", 720), new Pair("Never", null)});

    /**
     * One row of actions for an existing link: item name, link description, then Copy, Share and
     * Settings buttons, followed by a divider. Emits nothing when the link has no itemId (its item is gone).
     */
    public static final void ItemActions(FilesApiClient filesApiClient, ShareLink linkInfo, Composer composer, int changed) {
        // The integer is the group key the composer uses to match this call's slots between
        // compositions; changing it makes the next composition treat the group as new and drop its
        // remembered values.
        composer.startRestartGroup(-648203342);
        // Each argument gets its own bit pair: 4 when its instance changed since the last call and
        // 2 when it did not for filesApiClient, 32 and 16 for linkInfo. The caller's changed bits
        // are merged in.
        int dirty = (composer.changedInstance(filesApiClient) ? 4 : 2) | changed | (composer.changedInstance(linkInfo) ? 32 : 16);
        // The mask 0x13 keeps the force bit 0 and each argument's unchanged bit, and only the
        // value 18 (both unchanged, force clear) lets the body be skipped. Example: client
        // unchanged (2) and linkInfo changed (32) give 34, and 34 & 0x13 = 2, so the body runs.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // consume returns the nearest provided value for each local; all three are captured by
            // the button actions below.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Function1 messenger = (Function1) composer.consume(MessageLocals.localMessenger);
            LinkSettingsHandler settingsHandler = (LinkSettingsHandler) composer.consume(ShareLinkComposables.localLinkSettingsHandler);
            String itemId = linkInfo.itemId;
            ShareTarget shareTarget;
            // An absent itemId yields no ShareTarget, and the whole row is then left out.
            if (itemId == null) {
                shareTarget = null;
            } else {
                String name;
                // A null itemName becomes "". Only the itemType "folder" yields ShareTargetType.Folder;
                // other type strings give ShareTargetType.File.
                shareTarget = new ShareTarget(Intrinsics.areEqual(linkInfo.itemType, "folder") ? ShareTargetType.Folder : ShareTargetType.File, itemId, (name = linkInfo.itemName) == null ? "" : name);
            }
            // This early exit ends the restart group itself and returns, so the group is closed
            // exactly once and the endRestartGroup at the bottom is not reached. The registered
            // lambda still lets this call compose again with the same arguments.
            if (shareTarget == null) {
                ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.updateScope(new ItemActionsRestart(filesApiClient, linkInfo, changed, (byte) 0));
                    return;
                }
                return;
            }
            // The URL is computed by the client on every run and is a key for both the Copy and
            // the Share actions, so a different URL rebuilds both.
            String link = filesApiClient.getShareUrl(linkInfo);
            Alignment.Horizontal start = Alignment.Companion.getStart();
            // Three layout nodes are nested by hand: this plain column, a padded column with
            // 4-unit spacing inside it, and a row of buttons inside that. The endNode calls near
            // the end close them innermost first.
            MeasurePolicy layout = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), start, composer, 0);
            // Long.hashCode folds the 64-bit composite key into the int that the node setter
            // takes.
            int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap slots = composer.getCurrentCompositionLocalMap();
            Modifier modifier = Modifier.Companion;
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            // createNode runs only on first insertion; on later compositions useNode reuses the
            // node already in the slot table, so the setters below only update it.
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasure = ComposeUiNode.Companion.getSetMeasurePolicy();
            // Each Pack.set call passes one value with a ComposeUiNode setter for the current
            // node: measure policy, resolved locals, key hash, then modifier. They must come after
            // createNode or useNode because they act on that node.
            Pack.set(setMeasure, composer, layout);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Pack.set(setLocals, composer, slots);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            Pack.set(setKeyHash, composer, hash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Pack.set(setModifier, composer, materialized);
            SpacedArrangement spacing = new SpacedArrangement(4.0F, true, null);
            // The inner column fills the width with padding 16 and 10, and its modifier is
            // materialized separately from the outer column's plain Modifier.
            Modifier paddedModifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 16.0F, 10.0F);
            MeasurePolicy innerLayout = ColumnKt.columnMeasurePolicy(spacing, start, composer, 6);
            int innerHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap innerSlots = composer.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Same setter sequence as the outer column, now applied to the padded inner column.
            Pack.set(setMeasure, composer, innerLayout);
            Pack.set(setLocals, composer, innerSlots);
            Pack.set(setKeyHash, composer, innerHash);
            Pack.set(setModifier, composer, innerMaterialized);
            // The name comes from ShareTarget, so a null itemName shows as an empty line.
            TextViews.text(shareTarget.name, null, 0L, 0L, 0L, null, 0L, 5, false, 1, 0, null, composer, 0, 24960, 241662);
            // The same describeLink text appears in LinkPreviewSection, where it is coloured by
            // whether the link is active; here it is always Palette.muted in bodySmall.
            String description = ShareUiUtils.describeLink(linkInfo);
            TextStyle typography = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
            TextViews.text(description, null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, typography, composer, 0, 0, 131066);
            SpacerKt.Spacer(SizeModifiers.height(modifier, 2.0F), composer, 0);
            // The three buttons sit in a row, spaced 6 apart and aligned to the top.
            MeasurePolicy buttonRow = RowKt.rowMeasurePolicy(new SpacedArrangement(6.0F, true, null), Alignment.Companion.getTop(), composer, 6);
            int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowSlots = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Pack.set(setMeasure, composer, buttonRow);
            Pack.set(setLocals, composer, rowSlots);
            Pack.set(setKeyHash, composer, rowHash);
            Pack.set(setModifier, composer, rowMaterialized);
            // Plain | rather than || makes every changed call run, because each one reads and
            // advances a remembered slot; short-circuiting would skip slots and misalign every
            // later read.
            boolean copyChanged = composer.changedInstance(context) | composer.changed(link) | composer.changed(messenger);
            Object copyAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Keeps the stored action unless a key changed or the slot is still empty on first
            // composition, so the button receives a stable lambda instance across recompositions.
            if (copyChanged || copyAction == empty) {
                copyAction = new ButtonActionLambda(context, link, messenger, (byte) 16);
                composer.updateRememberedValue(copyAction);
            }
            Pack.button("Copy", false, false, false, null, (Function0) copyAction, composer, 6, 30);
            // The Share keys swap messenger for shareTarget, which this action captures instead.
            boolean shareChanged = composer.changedInstance(context) | composer.changed(link) | composer.changedInstance(shareTarget);
            Object shareAction = composer.rememberedValue();
            if (shareChanged || shareAction == empty) {
                shareAction = new ButtonActionLambda(context, link, shareTarget, (byte) 17);
                composer.updateRememberedValue(shareAction);
            }
            Pack.button("Share", false, false, false, null, (Function0) shareAction, composer, 6, 30);
            // Settings is rebuilt when the handler from localLinkSettingsHandler, the target or linkInfo
            // changes.
            boolean settingsChanged = composer.changed(settingsHandler) | composer.changedInstance(shareTarget) | composer.changedInstance(linkInfo);
            Object settingsAction = composer.rememberedValue();
            if (settingsChanged || settingsAction == empty) {
                settingsAction = new ButtonActionLambda(settingsHandler, shareTarget, linkInfo, (byte) 18);
                composer.updateRememberedValue(settingsAction);
            }
            Pack.button("Settings", false, false, false, null, (Function0) settingsAction, composer, 6, 30);
            // Closes the button row, then the padded column. The divider is then emitted into the
            // outer column, and the last endNode closes that column.
            composer.endNode();
            composer.endNode();
            Dividers.horizontal(null, 0.0F, Palette.outline, composer, 0);
            composer.endNode();
        } else {
            // Nothing tracked changed, so the previous output of this group is kept as it is.
            composer.skipToGroupEnd();
        }
        // Registering the restart lambda lets the composer re-run only this call, with the same
        // filesApiClient, linkInfo and changed bits, when state it read changes.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ItemActionsRestart(filesApiClient, linkInfo, changed, (byte) 1));
        }
    }

    /**
     * Bordered card for one link: the URL, a status line, a flow row of action buttons, and
     * content (the edit form) below only while editing is true.
     */
    public static final void LinkPreviewSection(ShareLink linkInfo, String shareUrl, boolean editing, Function0 onCopyUrl, Function0 onShare, Function0 onEdit, Function0 onDelete, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(-1124984677);
        // Seven arguments are tracked, each three bits apart: linkInfo 2/4, shareUrl 16/32,
        // editing 128/256, then 1024/2048 and onward, three bits per step, for the four callbacks.
        // content gets no check of its own.
        int dirty = changed | (composer.changedInstance(linkInfo) ? 4 : 2) | (composer.changed(shareUrl) ? 32 : 16) | (composer.changed(editing) ? 256 : 128) | (composer.changedInstance(onCopyUrl) ? 2048 : 1024)
                | (composer.changedInstance(onShare) ? 16384 : 8192) | (composer.changedInstance(onEdit) ? 131072 : 65536) | (composer.changedInstance(onDelete) ? 1048576 : 524288);
        // 0x492493 selects the force bit and each argument's unchanged bit. The body is skipped
        // only when all seven are unchanged and force is clear, which gives 0x492492 = 4793490.
        if (composer.shouldExecute((0x492493 & dirty) != 4793490, dirty & 1)) {
            // Reads the wall clock during composition, so the border and status colour change only
            // when this function runs again. A link passing its expiry does not restyle the card
            // by itself. Border and status follow linkActive, while content follows the editing
            // argument.
            boolean linkActive = ShareUiUtils.isLinkActive(linkInfo, System.currentTimeMillis());
            SpacedArrangement spacing = new SpacedArrangement(8.0F, true, null);
            // The border is applied before the padding, so the 12-unit padding lies inside the
            // 1-unit rounded border. The border is Palette.highlight for an active link and
            // Palette.outline otherwise.
            Modifier cardModifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F).then(new BorderSpec(1.0F, SolidFill.of(linkActive ? Palette.highlight : Palette.outline), Shapes.rounded)), 12.0F);
            MeasurePolicy layout = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), composer, 6);
            int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap slots = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, cardModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            Pack.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, layout);
            Pack.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, slots);
            Pack.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hash);
            Pack.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
            // Placing the URL text inside a SelectionContainer lets the user select it. The
            // remembered composable lambda keeps one instance and is updated with the current
            // shareUrl.
            SelectionContainerKt.SelectionContainer(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1563305420, true, new TextContentLambda(shareUrl, (byte) 12), composer, 54), composer, 48, 1);
            String description = ShareUiUtils.describeLink(linkInfo);
            TextStyle typography = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
            // The status text is Palette.positive while the link is active and Palette.negative
            // otherwise, using the same linkActive value as the border.
            TextViews.text(description, null, linkActive ? Palette.positive : Palette.negative, 0L, 0L, null, 0L, 0, false, 0, 0, typography, composer, 0, 0, 131066);
            // FlowRow wraps the buttons onto extra lines when the card is narrow, with 6 units
            // between them on both axes. The buttons lambda also receives editing.
            FlowLayoutKt.FlowRow(null, new SpacedArrangement(6.0F, true, null), new SpacedArrangement(6.0F, true, null), null, 0, 0,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(2040917494, true, new LinkButtonsContent(onCopyUrl, onShare, editing, onEdit, onDelete), composer, 54), composer, 1573296, 57);
            // Each branch opens a replace group with its own key, so toggling editing inserts or
            // removes the form's slots as a unit. The empty else group keeps the single
            // endReplaceGroup below balanced.
            if (editing) {
                composer.startReplaceGroup(453911771);
                content.invoke(composer, 6);
            } else {
                composer.startReplaceGroup(1186372625);
            }
            composer.endReplaceGroup();
            // Closes the card column after the form, so the form sits inside the border and
            // padding.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda carries all eight arguments plus changed, content included.
            endRestartGroup.updateScope(new LinkPreviewRestart(linkInfo, shareUrl, editing, onCopyUrl, onShare, onEdit, onDelete, content, changed));
        }
    }

    /**
     * Editor for one link's expiry, download limit and password. Field values live in state
     * remembered here and are handed to SaveLinkAction, which the Save button runs. onCancel is
     * used both by the Cancel button and by the save action.
     */
    public static final void EditLinkForm(ShareLink linkInfo, FilesApiClient filesApiClient, Function0 onCancel, Function1 onSaved, Composer composer, int changed) {
        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
        composer.startRestartGroup(1157072138);
        // Only linkInfo and filesApiClient are compared here; the slots for onCancel and onSaved
        // carry only what the caller passed in changed.
        int dirty = changed | (composer.changedInstance(linkInfo) ? 4 : 2) | (composer.changedInstance(filesApiClient) ? 32 : 16);
        // Mask 0x493 against 1170 (0x492): the body is skipped only when all four slots read
        // unchanged and the force bit is clear.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // Remembered slots are read by position: the scope, then six state boxes, then the
            // callbacks further down. Adding, removing or reordering a remember here shifts every
            // later read.
            Object scopeValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (scopeValue == empty) {
                // One coroutine scope is created on first composition and reused by every save.
                scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            Object expiryValue = composer.rememberedValue();
            if (expiryValue == empty) {
                // The starting value is NoSelection rather than null, because null already stands
                // for the Never entry in expiryOptions.
                expiryValue = SnapshotStateKt.mutableStateOf(NoSelection.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(expiryValue);
            }
            MutableState expiryHours = (MutableState) expiryValue;
            Object downloadsValue = composer.rememberedValue();
            if (downloadsValue == empty) {
                // The text is seeded only once: a maxDownloads of 25 gives "25" and null gives "".
                // A later linkInfo with a different limit does not reset the text, because the
                // slot is no longer empty.
                Long currentMax = linkInfo.maxDownloads;
                String maxText;
                if (currentMax != null) {
                    maxText = String.valueOf(currentMax.longValue());
                } else {
                    maxText = null;
                }
                downloadsValue = SnapshotStateKt.mutableStateOf(maxText == null ? "" : maxText, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(downloadsValue);
            }
            MutableState maxDownloads = (MutableState) downloadsValue;
            Object passwordValue = composer.rememberedValue();
            if (passwordValue == empty) {
                // The password field starts empty. The current password is never loaded; only the
                // hasPassword flag is read below.
                passwordValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(passwordValue);
            }
            MutableState password = (MutableState) passwordValue;
            Object removeValue = composer.rememberedValue();
            if (removeValue == empty) {
                removeValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(removeValue);
            }
            MutableState removePassword = (MutableState) removeValue;
            Object savingValue = composer.rememberedValue();
            if (savingValue == empty) {
                savingValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(savingValue);
            }
            MutableState isSaving = (MutableState) savingValue;
            Object errorValue = composer.rememberedValue();
            if (errorValue == empty) {
                errorValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(errorValue);
            }
            MutableState saveError = (MutableState) errorValue;
            MeasurePolicy layout = ColumnKt.columnMeasurePolicy(new SpacedArrangement(8.0F, true, null), Alignment.Companion.getStart(), composer, 6);
            int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap slots = composer.getCurrentCompositionLocalMap();
            Modifier modifier = Modifier.Companion;
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasure = ComposeUiNode.Companion.getSetMeasurePolicy();
            Pack.set(setMeasure, composer, layout);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Pack.set(setLocals, composer, slots);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            Pack.set(setKeyHash, composer, hash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Pack.set(setModifier, composer, materialized);
            Dividers.horizontal(null, 0.0F, Palette.outline, composer, 0);
            String expiresAt = linkInfo.expiresAt;
            boolean hasPassword = linkInfo.hasPassword;
            // The heading is built from the current expiry. With expiresAt null it reads "Expires
            // (now: never)"; otherwise DateFormats.format supplies the text inside the
            // parentheses.
            AccountComponents.label("Expires (now: " + (expiresAt != null ? DateFormats.format(expiresAt) : "never") + ")", 0L, composer, 0, 2);
            // The expiry chips lambda is given the expiryHours box, the same box that
            // SaveLinkAction receives.
            FlowLayoutKt.FlowRow(null, new SpacedArrangement(6.0F, true, null), new SpacedArrangement(6.0F, true, null), null, 0, 0,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1352040783, true, new ChipRowLambda(expiryHours, (byte) 5), composer, 54), composer, 1573296, 57);
            AccountComponents.label("Max downloads", 0L, composer, 6, 2);
            String maxDownloadsText = (String) maxDownloads.getValue();
            Shape fieldShape = Shapes.rounded;
            TextFieldColors colors = AccountComponents.textFieldColors(composer, 0);
            KeyboardOptions numberOptions = InputTypes.number;
            Modifier fieldModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            Object onMaxDownloadsChange = composer.rememberedValue();
            if (onMaxDownloadsChange == empty) {
                // Remembered without keys, because the callback only wraps the maxDownloads state
                // box, which is itself remembered once.
                onMaxDownloadsChange = new StateUpdateLambda(maxDownloads, (byte) 9);
                composer.updateRememberedValue(onMaxDownloadsChange);
            }
            // The field shows the maxDownloads text with the number keyboard options, and every
            // edit goes through the remembered callback.
            OutlinedTextFieldKt.OutlinedTextField(maxDownloadsText, (Function1) onMaxDownloadsChange, fieldModifier, false, false, null, null, ComponentKit.fieldDecoration, null, null, null, null, null, false, null, numberOptions, null, true, 0, 0, null, fieldShape, colors, composer, 12583344,
                    12779520, 0, 1933176);
            Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
            MutableState removeFlag;
            // There are three mutually exclusive password rows, each with its own replace group
            // key. An existing password not marked for removal shows "Set" with Remove. A marked
            // removal shows "Removed when you save" with Keep it. Otherwise a password input is
            // shown.
            if (hasPassword && !(Boolean) removePassword.getValue()) {
                composer.startReplaceGroup(550955659);
                AccountComponents.label("Password", 0L, composer, 6, 2);
                // The password row centres its children vertically and is a separate node, closed
                // before this replace group ends.
                MeasurePolicy passwordRow = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer, 48);
                int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap rowSlots = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Pack.set(setMeasure, composer, passwordRow);
                Pack.set(setLocals, composer, rowSlots);
                Pack.set(setKeyHash, composer, rowHash);
                Pack.set(setModifier, composer, rowMaterialized);
                TextViews.text("Set", null, Palette.accent, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                SpacerKt.Spacer(SizeModifiers.width(Modifier.Companion, 8.0F), composer, 0);
                Object onRemove = composer.rememberedValue();
                if (onRemove == empty) {
                    // removeFlag is bound on every path because Java requires it to be definitely
                    // assigned before the warning check and the save action; it always holds
                    // removePassword.
                    onRemove = new StateSetterLambda(removeFlag = removePassword, (byte) 26);
                    composer.updateRememberedValue(onRemove);
                } else {
                    removeFlag = removePassword;
                }
                Pack.button("Remove", false, false, false, null, (Function0) onRemove, composer, 196614, 30);
                composer.endNode();
                composer.endReplaceGroup();
            } else if ((Boolean) removePassword.getValue()) {
                composer.startReplaceGroup(551270712);
                AccountComponents.label("Password", 0L, composer, 6, 2);
                // Same row layout as the branch above, with different text and a different button.
                MeasurePolicy passwordRow = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer, 48);
                int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap rowSlots = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Pack.set(setMeasure, composer, passwordRow);
                Pack.set(setLocals, composer, rowSlots);
                Pack.set(setKeyHash, composer, rowHash);
                Pack.set(setModifier, composer, rowMaterialized);
                TextViews.text("Removed when you save", null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                SpacerKt.Spacer(SizeModifiers.width(Modifier.Companion, 8.0F), composer, 0);
                Object onKeep = composer.rememberedValue();
                if (onKeep == empty) {
                    onKeep = new StateSetterLambda(removePassword, (byte) 27);
                    composer.updateRememberedValue(onKeep);
                }
                Function0 keepAction = (Function0) onKeep;
                removeFlag = removePassword;
                Pack.button("Keep it", false, false, false, null, keepAction, composer, 196614, 30);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // This branch is reached only when the link has no password and removal is not
                // marked.
                removeFlag = removePassword;
                composer.startReplaceGroup(551583006);
                String passwordText = (String) password.getValue();
                Object onPasswordChange = composer.rememberedValue();
                if (onPasswordChange == empty) {
                    onPasswordChange = new StateUpdateLambda(password, (byte) 10);
                    composer.updateRememberedValue(onPasswordChange);
                }
                Function1 passwordCallback = (Function1) onPasswordChange;
                // Edits go into the password state box through a remembered callback, the same box
                // that SaveLinkAction receives.
                AccountComponents.passwordInput("Password (optional, 4+ characters)", passwordText, passwordCallback, FieldDefaults.PasswordKeyboard, composer, 384);
                composer.endReplaceGroup();
            }
            // The preview warning shows while a password is being set or an existing one is kept
            if (((String) password.getValue()).length() <= 0 && (!hasPassword || (Boolean) removeFlag.getValue())) {
                composer.startReplaceGroup(552152910);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(551941180);
                TextStyle warningStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                TextViews.text("Password-protected links aren't previewed on Discord or other sites.", null, Palette.muted, 0L, 0L, null,
                        0L, 0, false, 0, 0, warningStyle, composer, 6, 0, 131066);
                composer.endReplaceGroup();
            }
            // A save error string, if present, appears above the buttons in Palette.negative.
            if (saveError.getValue() != null) {
                composer.startReplaceGroup(-120734979);
                String errorText = (String) saveError.getValue();
                TextViews.text(errorText, null, Palette.negative, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            } else {
                composer.startReplaceGroup(552222350);
            }
            composer.endReplaceGroup();
            // Cancel and Save share a top-aligned row, spaced 6 apart.
            MeasurePolicy buttonRow = RowKt.rowMeasurePolicy(new SpacedArrangement(6.0F, true, null), Alignment.Companion.getTop(), composer, 6);
            int buttonRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap buttonRowSlots = composer.getCurrentCompositionLocalMap();
            Modifier buttonRowMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Pack.set(setMeasure, composer, buttonRow);
            Pack.set(setLocals, composer, buttonRowSlots);
            Pack.set(setKeyHash, composer, buttonRowHash);
            Pack.set(setModifier, composer, buttonRowMaterialized);
            // Cancel is disabled while isSaving is true, so this button cannot dismiss the form
            // during a save.
            Pack.button("Cancel", false, false, !(Boolean) isSaving.getValue(), null, onCancel, composer, 196614, 22);
            String saveLabel = ((Boolean) isSaving.getValue()).booleanValue() ? "Saving..." : "Save";
            boolean saveEnabled = !(Boolean) isSaving.getValue();
            // The keys are linkInfo, scope and client. onCancel and onSaved are captured but are
            // not keys, so the action keeps whichever instances were current when it was last
            // built.
            boolean saveChanged = composer.changedInstance(linkInfo) | composer.changedInstance(scope) | composer.changedInstance(filesApiClient);
            Object rememberedValue = composer.rememberedValue();
            if (saveChanged || rememberedValue == empty) {
                // The action receives every state box the form displays, including isSaving and
                // saveError, together with both callbacks and the client.
                SaveLinkAction saveAction = new SaveLinkAction(linkInfo, onCancel, scope, maxDownloads, saveError, password, expiryHours, removeFlag, isSaving, onSaved, filesApiClient);
                composer.updateRememberedValue(saveAction);
                rememberedValue = saveAction;
            }
            Pack.button(saveLabel, true, false, saveEnabled, null, (Function0) rememberedValue, composer, 48, 20);
            // Closes the button row, then the form column.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda class is shared with ShareDialog; the trailing byte differs
            // between the two uses.
            endRestartGroup.updateScope(new FormRestartLambda(linkInfo, filesApiClient, onCancel, onSaved, changed, (byte) 9));
        }
    }

    /**
     * Full-size share panel for one target. It shows a header with a close button, title and name,
     * then a weighted lazy list, and a revoke confirmation while a link is pending. Its state is
     * remembered here and shared with the effect and actions created below.
     */
    public static final void ShareDialog(FilesApiClient filesApiClient, ShareTarget shareTarget, String initialEditingId, Function0 onDismiss, Composer composer, int changed) {
        composer.startRestartGroup(106160272);
        // Three arguments are compared (client, target, initialEditingId). The onDismiss slot
        // comes only from the caller's changed bits.
        int dirty = changed | (composer.changedInstance(filesApiClient) ? 4 : 2) | (composer.changedInstance(shareTarget) ? 32 : 16) | (composer.changed(initialEditingId) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // Context and messenger are keys of the list content below, so a new value of either
            // rebuilds it.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Function1 messenger = (Function1) composer.consume(MessageLocals.localMessenger);
            Object scopeValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (scopeValue == empty) {
                scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(scopeValue);
            }
            // Slot order matters here as in EditLinkForm: the scope, then five state boxes, then
            // the keyed lambdas.
            CoroutineScope scope = (CoroutineScope) scopeValue;
            // links is shared by the load effect, the create action and the revoke action.
            Object linksValue = composer.rememberedValue();
            if (linksValue == empty) {
                linksValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(linksValue);
            }
            MutableState links = (MutableState) linksValue;
            Object errorValue = composer.rememberedValue();
            if (errorValue == empty) {
                errorValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(errorValue);
            }
            MutableState errorMessage = (MutableState) errorValue;
            Object creatingValue = composer.rememberedValue();
            if (creatingValue == empty) {
                creatingValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(creatingValue);
            }
            MutableState isCreating = (MutableState) creatingValue;
            Object editingValue = composer.rememberedValue();
            if (editingValue == empty) {
                // initialEditingId seeds this state only on the first run. Later values of the
                // argument do not overwrite it.
                editingValue = SnapshotStateKt.mutableStateOf(initialEditingId, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(editingValue);
            }
            MutableState editing = (MutableState) editingValue;
            Object pendingRevokeValue = composer.rememberedValue();
            if (pendingRevokeValue == empty) {
                // A non-null pendingRevoke is what brings up the confirmation dialog at the end of
                // this function.
                pendingRevokeValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(pendingRevokeValue);
            }
            MutableState pendingRevoke = (MutableState) pendingRevokeValue;
            // System back invokes onDismiss while this dialog is composed.
            BackHandlerKt.BackHandler(false, onDismiss, composer, 48, 1);
            boolean targetChanged = composer.changedInstance(filesApiClient) | composer.changedInstance(shareTarget);
            Object loadEffect = composer.rememberedValue();
            // The load effect is rebuilt when the client or the target changes, and it is given
            // links and errorMessage.
            if (targetChanged || loadEffect == empty) {
                loadEffect = new LoadLinkEffect(filesApiClient, shareTarget, links, errorMessage, null, (byte) 13);
                composer.updateRememberedValue(loadEffect);
            }
            // Reloads whenever the share target changes
            EffectsKt.LaunchedEffect(shareTarget, (Function2) loadEffect, composer, 0);
            // Fills the available size with a rounded Palette.surface background.
            Modifier background = BackgroundModifiers.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), Palette.surface, Shapes.rounded);
            Object consumeClick = composer.rememberedValue();
            if (consumeClick == empty) {
                consumeClick = new SimpleLambda((byte) 8);
                composer.updateRememberedValue(consumeClick);
            }
            // The click handler is remembered with no keys, so one instance serves for the
            // dialog's lifetime.
            Modifier dialogModifier = Interactions.clickable(background, null, null, false, null, (Function0) consumeClick, 28);
            Alignment.Horizontal start = Alignment.Companion.getStart();
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            MeasurePolicy layout = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap slots = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, dialogModifier);
            // The outer column node stays open through the header, divider and list, and closes
            // before the revoke dialog.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasure = ComposeUiNode.Companion.getSetMeasurePolicy();
            Pack.set(setMeasure, composer, layout);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Pack.set(setLocals, composer, slots);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            Pack.set(setKeyHash, composer, hash);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            Pack.set(setModifier, composer, materialized);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Modifier modifier = Modifier.Companion;
            Modifier headerModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
            // The header row places the close button, then the title column, centred vertically.
            MeasurePolicy headerLayout = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int headerHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap headerSlots = composer.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Pack.set(setMeasure, composer, headerLayout);
            Pack.set(setLocals, composer, headerSlots);
            Pack.set(setKeyHash, composer, headerHash);
            Pack.set(setModifier, composer, headerMaterialized);
            Object closeSemantics = composer.rememberedValue();
            if (closeSemantics == empty) {
                closeSemantics = new SemanticsLambda((byte) 14);
                composer.updateRememberedValue(closeSemantics);
            }
            // The button closes the dialog through onDismiss, and its semantics lambda is
            // remembered once with no keys.
            IconButtonKt.IconButton(onDismiss, SemanticsModifierKt.semantics(modifier, false, (Function1) closeSemantics), false, null, null, null, ComponentKit.closeIcon, composer, 1572870, 60);
            // Weight 1 with fill lets the title column take all the width the close button leaves.
            Modifier titleModifier = PaddingModifiers.padding(new LayoutWeightElement(1.0F, true), 0.0F, 0.0F, 16.0F, 0.0F, 11);
            MeasurePolicy titleLayout = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int titleHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap titleSlots = composer.getCurrentCompositionLocalMap();
            Modifier titleMaterialized = ComposedModifierKt.materializeModifier(composer, titleModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Pack.set(setMeasure, composer, titleLayout);
            Pack.set(setLocals, composer, titleSlots);
            Pack.set(setKeyHash, composer, titleHash);
            Pack.set(setModifier, composer, titleMaterialized);
            // Only ShareTargetType.Folder gets "Share folder"; every other kind is titled as a file.
            String title = shareTarget.type == ShareTargetType.Folder ? "Share folder" : "Share file";
            // The heading uses titleMedium, and the target name below it uses the same text
            // settings as the name in ItemActions.
            TextStyle titleStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium();
            TextViews.text(title, null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
            TextViews.text(shareTarget.name, null, 0L, 0L, 0L, null, 0L, 5, false, 1, 0, null, composer, 0, 24960, 241662);
            // Closes the title column, then the header row.
            composer.endNode();
            composer.endNode();
            Dividers.horizontal(null, 0.0F, Palette.outline, composer, 0);
            SpacedArrangement listSpacing = new SpacedArrangement(12.0F, true, null);
            // Weight 1 gives the list all the height left under the header and divider.
            Modifier listModifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(new LayoutWeightElement(1.0F, true), 1.0F), 16.0F, 0.0F, 2);
            // The list content is rebuilt when scope, client, target, context or messenger changes.
            // The state boxes it captures stay the same across runs.
            boolean createChanged = composer.changedInstance(scope) | composer.changedInstance(filesApiClient) | composer.changedInstance(shareTarget) | composer.changedInstance(context) | composer.changed(messenger);
            Object listContent = composer.rememberedValue();
            if (createChanged || listContent == empty) {
                // This object is passed to LazyColumn as its content function, so it builds the
                // list items from the state boxes it holds.
                CreateLinkAction createAction = new CreateLinkAction(scope, filesApiClient, shareTarget, context, errorMessage, isCreating, links, messenger, editing, pendingRevoke);
                composer.updateRememberedValue(createAction);
                listContent = createAction;
            }
            // The list gets 12 units between items and the weighted, padded modifier.
            LazyDslKt.LazyColumn(listModifier, null, null, false, listSpacing, null, null, false, null, (Function1) listContent, composer, 24576, 494);
            // Closes the dialog column. The revoke confirmation below is emitted after it, outside
            // that column.
            composer.endNode();
            ShareLink pendingLink = (ShareLink) pendingRevoke.getValue();
            // Distinct replace group keys for the empty case and the dialog case keep the
            // confirmation's slots apart from the no-dialog path.
            if (pendingLink == null) {
                composer.startReplaceGroup(1529227274);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1529227275);
                Object dismissValue = composer.rememberedValue();
                if (dismissValue == empty) {
                    // Remembered with no keys around the pendingRevoke box, and used when the
                    // confirmation is dismissed.
                    dismissValue = new StateSetterLambda(pendingRevoke, (byte) 25);
                    composer.updateRememberedValue(dismissValue);
                }
                Function0 onDismissRevoke = (Function0) dismissValue;
                // Revoke is rebuilt for a different pending LinkInfo, a different client, or a new
                // messenger.
                boolean revokeChanged = composer.changedInstance(filesApiClient) | composer.changedInstance(pendingLink) | composer.changed(messenger);
                Object revokeValue = composer.rememberedValue();
                if (revokeChanged || revokeValue == empty) {
                    // The revoke action holds the links and pendingRevoke boxes along with the
                    // pending link and the messenger.
                    RevokeLinkAction revokeAction = new RevokeLinkAction(filesApiClient, pendingLink, messenger, links, pendingRevoke, null);
                    composer.updateRememberedValue(revokeAction);
                    revokeValue = revokeAction;
                }
                // The title, message, confirm label "Revoke" and busy label "Revoking..." are
                // passed together, and the revoke action goes in as the Function1 parameter.
                FileSheets.confirmDialog("Revoke link?", "Anyone with this link loses access straight away. It can't be undone.", "Revoke",
                        "Revoking...", false, onDismissRevoke, (Function1) revokeValue, composer, 200118, 16);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Same restart lambda class as EditLinkForm, here carrying the dialog's four
            // arguments.
            endRestartGroup.updateScope(new FormRestartLambda(filesApiClient, shareTarget, initialEditingId, onDismiss, changed, (byte) 10));
        }
    }

    /**
     * Sends the link as plain text through the system chooser. Example: the title "report.pdf"
     * gives the chooser heading "Share link to report.pdf". title must not be null, because
     * String.concat dereferences its argument.
     */
    public static final void shareLink(Context context, String link, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link).putExtra(Intent.EXTRA_TITLE, title);
        context.startActivity(Intent.createChooser(intent, "Share link to ".concat(title)));
    }
}
