package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Composable screens for share links: the per-item action row, the link preview card, the edit
 * form and the share dialog, plus a helper that opens the Android share sheet. Every composable
 * here opens a restart group first and ends it on every path out.
 */
public abstract class ShareLinkComposables {

    /**
     * Supplies the LinkSettingsHandler that ItemActions reads through composer.consume and hands
     * to its Settings button.
     */
    public static final StaticLocal shareLinkBorder = new StaticLocal(new SimpleLambda((byte) 7), (byte) 1);

    // Expiry choices shown to the user, in hours; null means the link never expires
    public static final List expiryOptions = ComposeUtils.toList(new OptionPair[]{new OptionPair("1 hour", 1), new OptionPair("1 day", 24), new OptionPair("7 days", 168), new OptionPair("30 days", 720), new OptionPair("Never", null)});

    /**
     * One row of actions for an existing link: item name, link description, then Copy, Share and
     * Settings buttons, followed by a divider. Emits nothing when the link has no itemName.
     */
    public static final void ItemActions(FilesApiClient filesApiClient, LinkInfo linkInfo, Scope composer, int changed) {
        composer.startRestart(-648203342);
        // Each argument adds a two-bit flag: filesApiClient sets 4 if changed or 2 if not,
        // linkInfo 32 or 16. These are ORed onto the caller's bits in changed.
        int dirty = (composer.changedRef(filesApiClient) ? 4 : 2) | changed | (composer.changedRef(linkInfo) ? 32 : 16);
        // The second flag is false only when the bits under 0x13 equal 18 = 2 + 16, meaning both
        // arguments report unchanged and bit 0 is clear. Any other combination asks for the body
        // to run.
        if (composer.shouldRun(dirty & 1, (dirty & 0x13) != 18)) {
            Context context = (Context) composer.consume(AndroidLocals.context);
            Callback onCopied = (Callback) composer.consume(CopyLocal.current);
            LinkSettingsHandler editCallback = (LinkSettingsHandler) composer.consume(ShareLinkComposables.shareLinkBorder);
            String itemName = linkInfo.itemName;
            ShareTarget shareTarget;
            if (itemName == null) {
                shareTarget = null;
            } else {
                String itemPath;
                // A null itemPath becomes "". Only the itemType "folder" yields ItemKind.Folder;
                // other type strings give ItemKind.File.
                shareTarget = new ShareTarget(Checks.areEqual(linkInfo.itemType, "folder") ? ItemKind.Folder : ItemKind.File, itemName, (itemPath = linkInfo.itemPath) == null ? "" : itemPath);
            }
            // With no target nothing is emitted. The restart group opened by startRestart is still
            // ended and given a block before returning, so the group stays balanced.
            if (shareTarget == null) {
                RestartScope endRestartGroup = composer.endRestart();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new ItemActionsRestart(filesApiClient, linkInfo, changed, (byte) 0);
                    return;
                }
                return;
            }
            // The URL is fetched from the client on every run of the body, not remembered.
            String link = filesApiClient.getShareUrl(linkInfo);
            HorizontalAlignment style = UiConstants.start;
            ColumnMeasure layout = Columns.measure(Arrangements.top, style, composer, 0);
            int hash = Long.hashCode(composer.compoundKey);
            LocalsMap slots = composer.currentLocals();
            EmptyModifier modifier = EmptyModifier.instance;
            UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
            // The first build creates the layout node; later runs reuse the existing one. The
            // setters that follow run in both cases, and each nested node below repeats the same
            // sequence.
            composer.startNode();
            boolean inserting = composer.inserting;
            NodeConstructor nodeFactory = LayoutNodes.nodeFactory;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasure = UiConstants.setMeasure;
            Pack.set(setMeasure, composer, layout);
            NodeSetter setLocals = UiConstants.setLocals;
            Pack.set(setLocals, composer, slots);
            Integer hashValue = hash;
            NodeSetter setKeyHash = UiConstants.setKeyHash;
            Pack.set(setKeyHash, composer, hashValue);
            Pack.markKeyed(composer);
            NodeSetter setModifier = UiConstants.setModifier;
            Pack.set(setModifier, composer, materialized);
            SpacedArrangement spacing = new SpacedArrangement(4.0F, true, new AlignmentLambda((byte) 6));
            UiModifier paddedModifier = ByteUtils.padding(Sizes.fillWidth(modifier, 1.0F), 16.0F, 10.0F);
            ColumnMeasure innerLayout = Columns.measure(spacing, style, composer, 6);
            int innerHash = Long.hashCode(composer.compoundKey);
            LocalsMap innerSlots = composer.currentLocals();
            UiModifier innerMaterialized = ModifierMaterializer.materialize(composer, paddedModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Pack.set(setMeasure, composer, innerLayout);
            Pack.set(setLocals, composer, innerSlots);
            KeySetter.setKeyHash(innerHash, composer, setKeyHash, composer);
            Pack.set(setModifier, composer, innerMaterialized);
            TextViews.text(shareTarget.name, null, 0L, 0L, 0L, null, 0L, 5, false, 1, 0, null, composer, 0, 24960, 241662);
            String description = ShareUiUtils.describeLink(linkInfo);
            TextStyling typography = ((TypeScale) composer.consume(TypeScaleLocal.current)).small;
            TextViews.text(description, null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, typography, composer, 0, 0, 131066);
            Spacers.spacer(composer, Sizes.height(modifier, 2.0F));
            RowMeasure linktext = Rows.measure(new SpacedArrangement(6.0F, true, new AlignmentLambda((byte) 6)), UiConstants.top, composer, 6);
            int hash2 = Long.hashCode(composer.compoundKey);
            LocalsMap slots2 = composer.currentLocals();
            UiModifier modifier2 = ModifierMaterializer.materialize(composer, modifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Pack.set(setMeasure, composer, linktext);
            Pack.set(setLocals, composer, slots2);
            KeySetter.setKeyHash(hash2, composer, setKeyHash, composer);
            Pack.set(setModifier, composer, modifier2);
            // Each button action is remembered and rebuilt only when a value it captures changes.
            // Otherwise the button receives the same action object as before.
            boolean copyChanged = composer.changedRef(context) | composer.changed(link) | composer.changed(onCopied);
            // remembered() takes no key, so slots are matched by call order. Adding, removing or
            // reordering a remembered() call shifts what every later call reads.
            Object rememberedValue = composer.remembered();
            EmptyMarker empty = Remembered.empty;
            if (copyChanged || rememberedValue == empty) {
                rememberedValue = new ButtonActionLambda(context, link, onCopied, (byte) 16);
                composer.updateRemembered(rememberedValue);
            }
            Pack.button("Copy", false, false, false, null, (Action) rememberedValue, composer, 6, 30);
            boolean shareChanged = composer.changedRef(context) | composer.changed(link) | composer.changedRef(shareTarget);
            Object rememberedValue2 = composer.remembered();
            if (shareChanged || rememberedValue2 == empty) {
                rememberedValue2 = new ButtonActionLambda(context, link, shareTarget, (byte) 17);
                composer.updateRemembered(rememberedValue2);
            }
            Pack.button("Share", false, false, false, null, (Action) rememberedValue2, composer, 6, 30);
            // Settings is rebuilt when the handler from shareLinkBorder, the target or linkInfo
            // changes.
            boolean settingsChanged = composer.changed(editCallback) | composer.changedRef(shareTarget) | composer.changedRef(linkInfo);
            Object rememberedValue3 = composer.remembered();
            if (settingsChanged || rememberedValue3 == empty) {
                rememberedValue3 = new ButtonActionLambda(editCallback, shareTarget, linkInfo, (byte) 18);
                composer.updateRemembered(rememberedValue3);
            }
            Pack.button("Settings", false, false, false, null, (Action) rememberedValue3, composer, 6, 30);
            // Closes the button row, then the padded column. The divider goes into the outer
            // column, which is closed last.
            composer.endGroup(true);
            composer.endGroup(true);
            Dimens.divider(null, 0.0F, Palette.outline, composer, 0);
            composer.endGroup(true);
        } else {
            composer.skipRest();
        }
        RestartScope endRestartGroup = composer.endRestart();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ItemActionsRestart(filesApiClient, linkInfo, changed, (byte) 1);
        }
    }

    /**
     * Bordered card for one link: the URL, a status line, a flow row of action buttons, and
     * content below only when isExpired is true.
     */
    public static final void LinkPreviewSection(LinkInfo linkInfo, String shareUrl, boolean isExpired, Action onCopyUrl, Action onShare, Action onEdit, Action onDelete, RestartableLambda content, Scope composer, int changed) {
        composer.startRestart(-1124984677);
        // content is never compared here. Its unchanged bit (2 << 21 = 4194304) can only arrive
        // through changed.
        int dirty = changed | (composer.changedRef(linkInfo) ? 4 : 2) | (composer.changed(shareUrl) ? 32 : 16) | (composer.changedFlag(isExpired) ? 256 : 128) | (composer.changedRef(onCopyUrl) ? 2048 : 1024)
                | (composer.changedRef(onShare) ? 16384 : 8192) | (composer.changedRef(onEdit) ? 131072 : 65536) | (composer.changedRef(onDelete) ? 1048576 : 524288);
        // 0x492493 keeps bit 0 plus the unchanged bit of all eight parameters, and 4793490 is
        // those unchanged bits alone. Skipping therefore needs the caller to mark content
        // unchanged in changed.
        if (composer.shouldRun(dirty & 1, (0x492493 & dirty) != 4793490)) {
            // Reads the wall clock during composition, so the border and status colour change only
            // when this function runs again. A link passing its expiry does not restyle the card
            // by itself. Border and status follow linkActive, while content follows the isExpired
            // argument.
            boolean linkActive = ShareUiUtils.isLinkActive(linkInfo, System.currentTimeMillis());
            SpacedArrangement spacing = new SpacedArrangement(8.0F, true, new AlignmentLambda((byte) 6));
            UiModifier cardModifier = ByteUtils.paddingAll(UiKit.withBorder(Sizes.fillWidth(EmptyModifier.instance, 1.0F), ComponentKit.border(1.0F, linkActive ? Palette.highlight : Palette.outline)), 12.0F);
            ColumnMeasure layout = Columns.measure(spacing, UiConstants.start, composer, 6);
            int hash = Long.hashCode(composer.compoundKey);
            LocalsMap slots = composer.currentLocals();
            UiModifier materialized = ModifierMaterializer.materialize(composer, cardModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.nodeFactory);
            } else {
                composer.useNode();
            }
            Pack.set(UiConstants.setMeasure, composer, layout);
            Pack.set(UiConstants.setLocals, composer, slots);
            Integer hashValue = hash;
            Pack.set(UiConstants.setKeyHash, composer, hashValue);
            Pack.markKeyed(composer);
            Pack.set(UiConstants.setModifier, composer, materialized);
            Containers.wrap(null, UiKit.composableLambda(-1563305420, new TextContentLambda(shareUrl, (byte) 12), composer), composer, 48);
            String describeLink = ShareUiUtils.describeLink(linkInfo);
            TextStyling typography = ((TypeScale) composer.consume(TypeScaleLocal.current)).small;
            TextViews.text(describeLink, null, linkActive ? Palette.positive : Palette.negative, 0L, 0L, null, 0L, 0, false, 0, 0, typography, composer, 0, 0, 131066);
            LayoutKit.flowRow(null, new SpacedArrangement(6.0F, true, new AlignmentLambda((byte) 6)), new SpacedArrangement(6.0F, true, new AlignmentLambda((byte) 6)), null, 0, 0,
                    UiKit.composableLambda(2040917494, new LinkButtonsContent(onCopyUrl, onShare, isExpired, onEdit, onDelete), composer), composer, 1573296, 57);
            // Each branch opens its own keyed group. The empty group keeps the structure the same
            // shape whether or not content renders.
            if (isExpired) {
                composer.startGroup(453911771);
                content.render(composer, 6);
            } else {
                composer.startGroup(1186372625);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipRest();
        }
        RestartScope endRestartGroup = composer.endRestart();
        if (endRestartGroup != null) {
            endRestartGroup.block = new LinkPreviewRestart(linkInfo, shareUrl, isExpired, onCopyUrl, onShare, onEdit, onDelete, content, changed);
        }
    }

    /**
     * Edit form for an existing link: expiry chips, a max-downloads field, password controls, a
     * save error line, and Cancel/Save. Form state is created on the first run and kept
     * afterwards, so a later linkInfo does not reset the fields.
     */
    public static final void EditLinkForm(LinkInfo linkInfo, FilesApiClient filesApiClient, Action onCancel, Callback onSaved, Scope composer, int changed) {
        VerticalAlignment centerVertically = UiConstants.centerVertically;
        composer.startRestart(1157072138);
        int dirty = changed | (composer.changedRef(linkInfo) ? 4 : 2) | (composer.changedRef(filesApiClient) ? 32 : 16);
        // Only linkInfo (2/4) and filesApiClient (16/32) are compared here. The unchanged bits for
        // onCancel (128) and onSaved (1024) must come from changed; 1170 = 2 + 16 + 128 + 1024.
        if (composer.shouldRun(dirty & 1, (dirty & 0x493) != 1170)) {
            // The task scope is created once and reused by the save action.
            Object scopeValue = composer.remembered();
            EmptyMarker empty = Remembered.empty;
            if (scopeValue == empty) {
                scopeValue = ComposeUtils.rememberScope(composer);
                composer.updateRemembered(scopeValue);
            }
            TaskScope scope = (TaskScope) scopeValue;
            Object expiryValue = composer.remembered();
            if (expiryValue == empty) {
                // Expiry starts as NoSelection, not as the link's current expiry. The current
                // value appears only in the section label.
                expiryValue = StateUtils.stateOf(NoSelection.instance);
                composer.updateRemembered(expiryValue);
            }
            StateBox expiryHours = (StateBox) expiryValue;
            Object downloadsValue = composer.remembered();
            if (downloadsValue == empty) {
                // The field starts from the link's limit as text, e.g. 50 becomes "50". A null
                // limit gives an empty field.
                Long currentMax = linkInfo.maxDownloads;
                String maxText;
                if (currentMax != null) {
                    maxText = String.valueOf(currentMax.longValue());
                } else {
                    maxText = null;
                }
                downloadsValue = StateUtils.stateOf(maxText == null ? "" : maxText);
                composer.updateRemembered(downloadsValue);
            }
            StateBox maxDownloads = (StateBox) downloadsValue;
            Object passwordValue = composer.remembered();
            if (passwordValue == empty) {
                // The password field starts empty; an existing password is shown only as "Set".
                passwordValue = StateUtils.stateOf("");
                composer.updateRemembered(passwordValue);
            }
            StateBox password = (StateBox) passwordValue;
            Object removeValue = composer.remembered();
            if (removeValue == empty) {
                removeValue = StateUtils.stateOf(Boolean.FALSE);
                composer.updateRemembered(removeValue);
            }
            StateBox removePassword = (StateBox) removeValue;
            Object savingValue = composer.remembered();
            if (savingValue == empty) {
                savingValue = StateUtils.stateOf(Boolean.FALSE);
                composer.updateRemembered(savingValue);
            }
            StateBox isSaving = (StateBox) savingValue;
            Object errorValue = composer.remembered();
            if (errorValue == empty) {
                errorValue = StateUtils.stateOf(null);
                composer.updateRemembered(errorValue);
            }
            StateBox saveError = (StateBox) errorValue;
            ColumnMeasure layout = Columns.measure(new SpacedArrangement(8.0F, true, new AlignmentLambda((byte) 6)), UiConstants.start, composer, 6);
            int hash = Long.hashCode(composer.compoundKey);
            LocalsMap slots = composer.currentLocals();
            EmptyModifier modifier = EmptyModifier.instance;
            UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
            composer.startNode();
            boolean inserting = composer.inserting;
            NodeConstructor nodeFactory = LayoutNodes.nodeFactory;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasure = UiConstants.setMeasure;
            Pack.set(setMeasure, composer, layout);
            NodeSetter setLocals = UiConstants.setLocals;
            Pack.set(setLocals, composer, slots);
            Integer hashValue = hash;
            NodeSetter setKeyHash = UiConstants.setKeyHash;
            Pack.set(setKeyHash, composer, hashValue);
            Pack.markKeyed(composer);
            NodeSetter setModifier = UiConstants.setModifier;
            Pack.set(setModifier, composer, materialized);
            Dimens.divider(null, 0.0F, Palette.outline, composer, 0);
            String expiresAt = linkInfo.expiresAt;
            boolean hasPassword = linkInfo.hasPassword;
            // A null expiresAt is shown as "never" instead of being formatted.
            UiKit.sectionLabel("Expires (now: " + (expiresAt != null ? DateFormats.format(expiresAt) : "never") + ")", composer, 0);
            LayoutKit.flowRow(null, new SpacedArrangement(6.0F, true, new AlignmentLambda((byte) 6)), new SpacedArrangement(6.0F, true, new AlignmentLambda((byte) 6)), null, 0, 0,
                    UiKit.composableLambda(1352040783, new ChipRowLambda(expiryHours, (byte) 5), composer), composer, 1573296, 57);
            UiKit.sectionLabel("Max downloads", composer, 6);
            String maxDownloadsText = (String) maxDownloads.getValue();
            CornerShape monoStyle = Shapes.rounded;
            FieldColors colors = UiKit.textFieldColors(composer);
            InputOptions numberOptions = new InputOptions(0, null, 3, 0, 123);
            UiModifier fieldModifier = Sizes.fillWidth(modifier, 1.0F);
            Object onMaxDownloadsChange = composer.remembered();
            if (onMaxDownloadsChange == empty) {
                onMaxDownloadsChange = new StateUpdateLambda(maxDownloads, (byte) 9);
                composer.updateRemembered(onMaxDownloadsChange);
            }
            StateUtils.textField(maxDownloadsText, (Callback) onMaxDownloadsChange, fieldModifier, false, null, ComponentKit.fieldDecoration, null, null, numberOptions, null, true, 0, 0, monoStyle, colors, composer, 12583344,
                    12779520, 1933176);
            HorizontalArrangement rowAlignment = Arrangements.start;
            // Every branch below sets removeFlag to removePassword. This guarantees it is assigned
            // before the warning check and the save action read it.
            StateBox removeFlag;
            // There are three exclusive password states. An existing password that is kept shows a
            // Remove button. Any state flagged for removal shows a Keep it button. Otherwise the
            // entry field is shown. Each state has its own group key.
            if (hasPassword && !(Boolean) removePassword.getValue()) {
                composer.startGroup(550955659);
                UiKit.sectionLabel("Password", composer, 6);
                RowMeasure linktext = Rows.measure(rowAlignment, centerVertically, composer, 48);
                int hash2 = Long.hashCode(composer.compoundKey);
                LocalsMap slots2 = composer.currentLocals();
                UiModifier modifier2 = ModifierMaterializer.materialize(composer, modifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Pack.set(setMeasure, composer, linktext);
                Pack.set(setLocals, composer, slots2);
                KeySetter.setKeyHash(hash2, composer, setKeyHash, composer);
                Pack.set(setModifier, composer, modifier2);
                TextViews.text("Set", null, Palette.accent, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                Spacers.spacer(composer, Sizes.width(8.0F));
                Object onRemove = composer.remembered();
                if (onRemove == empty) {
                    onRemove = new StateSetterLambda(removeFlag = removePassword, (byte) 26);
                    composer.updateRemembered(onRemove);
                } else {
                    removeFlag = removePassword;
                }
                Pack.button("Remove", false, false, false, null, (Action) onRemove, composer, 196614, 30);
                composer.endGroup(true);
                composer.endGroup(false);
            } else if ((Boolean) removePassword.getValue()) {
                composer.startGroup(551270712);
                UiKit.sectionLabel("Password", composer, 6);
                RowMeasure linktext = Rows.measure(rowAlignment, centerVertically, composer, 48);
                int hash2 = Long.hashCode(composer.compoundKey);
                LocalsMap slots2 = composer.currentLocals();
                UiModifier modifier2 = ModifierMaterializer.materialize(composer, modifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Pack.set(setMeasure, composer, linktext);
                Pack.set(setLocals, composer, slots2);
                KeySetter.setKeyHash(hash2, composer, setKeyHash, composer);
                Pack.set(setModifier, composer, modifier2);
                TextViews.text("Removed when you save", null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                Spacers.spacer(composer, Sizes.width(8.0F));
                Object onKeep = composer.remembered();
                if (onKeep == empty) {
                    onKeep = new StateSetterLambda(removePassword, (byte) 27);
                    composer.updateRemembered(onKeep);
                }
                Action keepAction = (Action) onKeep;
                removeFlag = removePassword;
                Pack.button("Keep it", false, false, false, null, keepAction, composer, 196614, 30);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                removeFlag = removePassword;
                composer.startGroup(551583006);
                String temp = (String) password.getValue();
                Object onPasswordChange = composer.remembered();
                if (onPasswordChange == empty) {
                    onPasswordChange = new StateUpdateLambda(password, (byte) 10);
                    composer.updateRemembered(onPasswordChange);
                }
                Callback passwordCallback = (Callback) onPasswordChange;
                UiKit.passwordField("Password (optional, 4+ characters)", temp, passwordCallback, InputTypes.password, composer, 384);
                composer.endGroup(false);
            }
            // The preview warning shows while a password is being set or an existing one is kept
            if (((String) password.getValue()).length() <= 0 && (!hasPassword || (Boolean) removeFlag.getValue())) {
                composer.startGroup(552152910);
                composer.endGroup(false);
            } else {
                composer.startGroup(551941180);
                TextStyling warningStyle = ((TypeScale) composer.consume(TypeScaleLocal.current)).small;
                TextViews.text("Password-protected links aren't previewed on Discord or other sites.", null, Palette.muted, 0L, 0L, null,
                        0L, 0, false, 0, 0, warningStyle, composer, 6, 0, 131066);
                composer.endGroup(false);
            }
            // A non-null saveError is shown in the negative colour above the buttons.
            if ((String) saveError.getValue() != null) {
                composer.startGroup(-120734979);
                String warning = (String) saveError.getValue();
                TextViews.text(warning, null, Palette.negative, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            } else {
                composer.startGroup(552222350);
            }
            composer.endGroup(false);
            RowMeasure buttonRow = Rows.measure(new SpacedArrangement(6.0F, true, new AlignmentLambda((byte) 6)), UiConstants.top, composer, 6);
            int hash3 = Long.hashCode(composer.compoundKey);
            LocalsMap slots3 = composer.currentLocals();
            UiModifier modifier3 = ModifierMaterializer.materialize(composer, modifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Pack.set(setMeasure, composer, buttonRow);
            Pack.set(setLocals, composer, slots3);
            KeySetter.setKeyHash(hash3, composer, setKeyHash, composer);
            Pack.set(setModifier, composer, modifier3);
            // While isSaving is true, Cancel is disabled and Save reads "Saving..." and is
            // disabled, so these buttons cannot start a second save.
            Pack.button("Cancel", false, false, !(Boolean) isSaving.getValue(), null, onCancel, composer, 196614, 22);
            String saveLabel = ((Boolean) isSaving.getValue()).booleanValue() ? "Saving..." : "Save";
            boolean saveEnabled = !(Boolean) isSaving.getValue();
            // The save action is renewed only when linkInfo, scope or filesApiClient changes.
            // onCancel and onSaved are taken from the run that built it.
            boolean saveChanged = composer.changedRef(linkInfo) | composer.changedRef(scope) | composer.changedRef(filesApiClient);
            Object rememberedValue = composer.remembered();
            if (saveChanged || rememberedValue == empty) {
                SaveLinkAction saveAction = new SaveLinkAction(linkInfo, onCancel, scope, maxDownloads, saveError, password, expiryHours, removeFlag, isSaving, onSaved, filesApiClient);
                composer.updateRemembered(saveAction);
                rememberedValue = saveAction;
            }
            Pack.button(saveLabel, true, false, saveEnabled, null, (Action) rememberedValue, composer, 48, 20);
            composer.endGroup(true);
            // Closes the button row first, then the form column.
            composer.endGroup(true);
        } else {
            composer.skipRest();
        }
        RestartScope endRestartGroup = composer.endRestart();
        if (endRestartGroup != null) {
            endRestartGroup.block = new FormRestartLambda(linkInfo, filesApiClient, onCancel, onSaved, changed, (byte) 9);
        }
    }

    /**
     * Full-screen share dialog for one item: a header with a close button and title, a lazy list
     * built by CreateLinkAction, and a revoke confirmation while one is pending.
     */
    public static final void ShareDialog(FilesApiClient filesApiClient, ShareTarget shareTarget, String initialCustomAlias, Action onDismiss, Scope composer, int changed) {
        composer.startRestart(106160272);
        int dirty = changed | (composer.changedRef(filesApiClient) ? 4 : 2) | (composer.changedRef(shareTarget) ? 32 : 16) | (composer.changed(initialCustomAlias) ? 256 : 128);
        // As in EditLinkForm, 1170 = 2 + 16 + 128 + 1024. onDismiss is not compared here, so its
        // unchanged bit (1024) must come from changed.
        if (composer.shouldRun(dirty & 1, (dirty & 0x493) != 1170)) {
            Context context = (Context) composer.consume(AndroidLocals.context);
            Callback onCopied = (Callback) composer.consume(CopyLocal.current);
            Object scopeValue = composer.remembered();
            EmptyMarker empty = Remembered.empty;
            if (scopeValue == empty) {
                scopeValue = ComposeUtils.rememberScope(composer);
                composer.updateRemembered(scopeValue);
            }
            TaskScope scope = (TaskScope) scopeValue;
            // newLink is shared by the load effect, the create action and the revoke action.
            Object newLinkValue = composer.remembered();
            if (newLinkValue == empty) {
                newLinkValue = StateUtils.stateOf(null);
                composer.updateRemembered(newLinkValue);
            }
            StateBox newLink = (StateBox) newLinkValue;
            Object errorValue = composer.remembered();
            if (errorValue == empty) {
                errorValue = StateUtils.stateOf(null);
                composer.updateRemembered(errorValue);
            }
            StateBox errorMessage = (StateBox) errorValue;
            Object creatingValue = composer.remembered();
            if (creatingValue == empty) {
                creatingValue = StateUtils.stateOf(Boolean.FALSE);
                composer.updateRemembered(creatingValue);
            }
            StateBox isCreating = (StateBox) creatingValue;
            Object aliasValue = composer.remembered();
            if (aliasValue == empty) {
                // initialCustomAlias seeds this state only on the first run. Later values of the
                // argument do not overwrite it.
                aliasValue = StateUtils.stateOf(initialCustomAlias);
                composer.updateRemembered(aliasValue);
            }
            StateBox customAlias = (StateBox) aliasValue;
            // This state holds the LinkInfo awaiting revoke confirmation, as the cast below shows.
            // null means no confirm dialog.
            Object passwordValue = composer.remembered();
            if (passwordValue == empty) {
                passwordValue = StateUtils.stateOf(null);
                composer.updateRemembered(passwordValue);
            }
            StateBox password = (StateBox) passwordValue;
            // System back calls onDismiss.
            ComponentKit.backHandler(false, onDismiss, composer, 48, 1);
            boolean targetChanged = composer.changedRef(filesApiClient) | composer.changedRef(shareTarget);
            Object loadEffect = composer.remembered();
            // The load effect is rebuilt when the client or the target changes, and it is given
            // newLink and errorMessage.
            if (targetChanged || loadEffect == empty) {
                loadEffect = new LoadLinkEffect(filesApiClient, shareTarget, newLink, errorMessage, null, (byte) 13);
                composer.updateRemembered(loadEffect);
            }
            // Reloads whenever the share target changes
            ComposeUtils.launchEffect((SuspendBlock) loadEffect, composer, shareTarget);
            UiModifier background = LayoutKit.background(Sizes.fillAll, Palette.surface, Shapes.rounded);
            // Remembered once, so the clickable modifier gets the same action object on every run.
            Object consumeClick = composer.remembered();
            if (consumeClick == empty) {
                consumeClick = new SimpleLambda((byte) 8);
                composer.updateRemembered(consumeClick);
            }
            UiModifier dialogModifier = Interactions.clickable(background, null, null, false, null, (Action) consumeClick, 28);
            HorizontalAlignment style = UiConstants.start;
            VerticalArrangement top = Arrangements.top;
            ColumnMeasure layout = Columns.measure(top, style, composer, 0);
            int hash = Long.hashCode(composer.compoundKey);
            LocalsMap slots = composer.currentLocals();
            UiModifier materialized = ModifierMaterializer.materialize(composer, dialogModifier);
            composer.startNode();
            boolean inserting = composer.inserting;
            NodeConstructor nodeFactory = LayoutNodes.nodeFactory;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasure = UiConstants.setMeasure;
            Pack.set(setMeasure, composer, layout);
            NodeSetter setLocals = UiConstants.setLocals;
            Pack.set(setLocals, composer, slots);
            Integer hashValue = hash;
            NodeSetter setKeyHash = UiConstants.setKeyHash;
            Pack.set(setKeyHash, composer, hashValue);
            Pack.markKeyed(composer);
            NodeSetter setModifier = UiConstants.setModifier;
            Pack.set(setModifier, composer, materialized);
            VerticalAlignment centerVertically = UiConstants.centerVertically;
            EmptyModifier fill = EmptyModifier.instance;
            UiModifier headerModifier = Sizes.fillWidth(fill, 1.0F);
            RowMeasure headerLayout = Rows.measure(Arrangements.start, centerVertically, composer, 48);
            int hash2 = Long.hashCode(composer.compoundKey);
            LocalsMap slots2 = composer.currentLocals();
            UiModifier modifier2 = ModifierMaterializer.materialize(composer, headerModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Pack.set(setMeasure, composer, headerLayout);
            Pack.set(setLocals, composer, slots2);
            KeySetter.setKeyHash(hash2, composer, setKeyHash, composer);
            Pack.set(setModifier, composer, modifier2);
            Object closeSemantics = composer.remembered();
            if (closeSemantics == empty) {
                closeSemantics = new SemanticsLambda((byte) 14);
                composer.updateRemembered(closeSemantics);
            }
            Interactions.iconButton(onDismiss, Semantics.semantics(fill, false, (Callback) closeSemantics), false, null, null, ComponentKit.closeIcon, composer, 1572870, 60);
            UiModifier titleModifier = ByteUtils.paddingEdges(new WeightModifier(1.0F, true), 0.0F, 0.0F, 16.0F, 0.0F, 11);
            ColumnMeasure titleLayout = Columns.measure(top, style, composer, 0);
            int hash3 = Long.hashCode(composer.compoundKey);
            LocalsMap slots3 = composer.currentLocals();
            UiModifier modifier3 = ModifierMaterializer.materialize(composer, titleModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Pack.set(setMeasure, composer, titleLayout);
            Pack.set(setLocals, composer, slots3);
            KeySetter.setKeyHash(hash3, composer, setKeyHash, composer);
            Pack.set(setModifier, composer, modifier3);
            // Only ItemKind.Folder gets "Share folder"; every other kind is titled as a file.
            String title = shareTarget.kind == ItemKind.Folder ? "Share folder" : "Share file";
            TextStyling titleStyle = ((TypeScale) composer.consume(TypeScaleLocal.current)).title;
            TextViews.text(title, null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
            TextViews.text(shareTarget.name, null, 0L, 0L, 0L, null, 0L, 5, false, 1, 0, null, composer, 0, 24960, 241662);
            composer.endGroup(true);
            composer.endGroup(true);
            Dimens.divider(null, 0.0F, Palette.outline, composer, 0);
            SpacedArrangement listSpacing = new SpacedArrangement(12.0F, true, new AlignmentLambda((byte) 6));
            UiModifier sheetModifier = ByteUtils.paddingDefault(Sizes.fillWidth(new WeightModifier(1.0F, true), 1.0F), 16.0F, 0.0F, 2);
            // The list content is rebuilt when scope, client, target, context or onCopied changes.
            // The state boxes it captures stay the same across runs.
            boolean createChanged = composer.changedRef(scope) | composer.changedRef(filesApiClient) | composer.changedRef(shareTarget) | composer.changedRef(context) | composer.changed(onCopied);
            Object listContent = composer.remembered();
            if (createChanged || listContent == empty) {
                CreateLinkAction createAction = new CreateLinkAction(scope, filesApiClient, shareTarget, context, errorMessage, isCreating, newLink, onCopied, customAlias, password);
                composer.updateRemembered(createAction);
                listContent = createAction;
            }
            LazyColumns.lazyColumn(24576, 494, null, listSpacing, null, null, (Callback) listContent, composer, null, sheetModifier, null, false);
            composer.endGroup(true);
            // The confirm dialog is composed only while a LinkInfo is pending. Each branch uses
            // its own group key, so the two states are kept apart.
            LinkInfo value = (LinkInfo) password.getValue();
            if (value == null) {
                composer.startGroup(1529227274);
                composer.endGroup(false);
            } else {
                composer.startGroup(1529227275);
                Object dismissValue = composer.remembered();
                if (dismissValue == empty) {
                    dismissValue = new StateSetterLambda(password, (byte) 25);
                    composer.updateRemembered(dismissValue);
                }
                Action onDismissRevoke = (Action) dismissValue;
                // Revoke is rebuilt for a different pending LinkInfo, a different client, or a new
                // onCopied.
                boolean revokeChanged = composer.changedRef(filesApiClient) | composer.changedRef(value) | composer.changed(onCopied);
                Object revokeValue = composer.remembered();
                if (revokeChanged || revokeValue == empty) {
                    RevokeLinkAction revokeAction = new RevokeLinkAction(filesApiClient, value, onCopied, newLink, password, null);
                    composer.updateRemembered(revokeAction);
                    revokeValue = revokeAction;
                }
                Dialogs.confirm("Revoke link?", "Anyone with this link loses access straight away. It can't be undone.", "Revoke",
                        "Revoking...", false, onDismissRevoke, (Callback) revokeValue, composer, 200118, 16);
                composer.endGroup(false);
            }
        } else {
            composer.skipRest();
        }
        RestartScope endRestartGroup = composer.endRestart();
        if (endRestartGroup != null) {
            endRestartGroup.block = new FormRestartLambda(filesApiClient, shareTarget, initialCustomAlias, onDismiss, changed, (byte) 10);
        }
    }

    /**
     * Opens the system chooser with a plain-text ACTION_SEND, carrying the link as EXTRA_TEXT and
     * the title as EXTRA_TITLE.
     */
    public static final void shareLink(Context context, String link, String title) {
        Intent intent = new Intent("android.intent.action.SEND").setType("text/plain")
                .putExtra("android.intent.extra.TEXT", link).putExtra("android.intent.extra.TITLE", title);
        // title must be non-null, because String.concat throws on a null argument. No
        // FLAG_ACTIVITY_NEW_TASK is added, so context needs to be an Activity.
        context.startActivity(Intent.createChooser(intent, "Share link to ".concat(title)));
    }
}
