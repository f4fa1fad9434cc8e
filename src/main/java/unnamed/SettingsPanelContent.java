/*
 * Draws one of four panels, picked by kind, from three captured objects whose meaning depends on
 * that kind. Kind 0 builds a padded column with a title and optional subtitle, then a divider and
 * one full-width clickable text per menu entry. Kind 1 builds the "Always encrypt" row, whose
 * description and switch read the same MutableState. Kind 2 shows the password-link notice with
 * buttons for a different address and for returning to sign in. Other kinds show a message with
 * retry and sign-out buttons. Each branch casts the fields, so a field of the wrong type fails
 * with ClassCastException.
 */
package unnamed;

import java.util.List;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import party.magicalgirl.share.FairyshareApp;

public final class SettingsPanelContent implements Function3 {
    /**
     * Holds the title (kind 0), SettingsStore (1), email address (2) or message (other kinds).
     */
    public final Object secondary;
    /**
     * Holds the MenuEntry list (kind 0), FairyshareApp (1), address MutableState (2) or retry
     * action (other kinds).
     */
    public final Object primary;
    /**
     * Holds the nullable subtitle (kind 0), always-encrypt MutableState (1), back-to-sign-in
     * action (2) or sign-out action (other kinds).
     */
    public final Object tertiary;
    /**
     * Picks the branch in invoke; 0, 1 and 2 each have their own case, and every other value falls
     * to the default.
     */
    public final byte kind;

    /**
     * This constructor puts the first argument into secondary and the second into primary.
     */
    public SettingsPanelContent(String text, Object value, Function0 action, byte kind) {
        // Its String and Function0 parameter types fit the casts of kind 2 and of the default
        // branch, where secondary is text and tertiary an action.
        this.kind = kind;
        this.secondary = text;
        this.primary = value;
        this.tertiary = action;
    }

    /**
     * This constructor swaps that order: the first argument goes into primary and the
     * second into secondary.
     */
    public SettingsPanelContent(Object primary, Object secondary, Object tertiary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Compose passes a receiver scope, the Composer and an Integer of change flags. The
     * arrangement, node factory, empty marker and root modifier are read first and shared across
     * branches.
     */
    @Override
    public final Object invoke(Object receiver, Object composerValue, Object changedValue) {
        Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Modifier.Companion root = Modifier.Companion;
        switch (this.kind) {
            case 0: {
                Iterable entries = (List) this.primary;
                String title = (String) this.secondary;
                String subtitle = (String) this.tertiary;
                Composer scope = (Composer) composerValue;
                int changed = (Integer) changedValue;
                // The body runs unless the bits under mask 0x11 equal 16; otherwise skipToGroupEnd is
                // called instead.
                if (scope.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // The header is padded with the same 24 and 16 passed to each menu row below,
                    // so header text and row labels line up.
                    Modifier padded = PaddingModifiers.padding(root, 24.0f, 16.0f);
                    // A Column is emitted by hand: its measure policy, key hash, composition
                    // locals and materialized modifier are gathered first, then written onto the
                    // node through Pack.set with the matching ComposeUiNode setter.
                    MeasurePolicy policy = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.getStart(), scope, 0);
                    int keyHash = Long.hashCode(scope.getCompositeKeyHashCode());
                    CompositionLocalMap locals = scope.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(scope, padded);
                    // A node is created on first insertion and reused afterwards; each startReusableNode
                    // is closed by a later endNode().
                    scope.startReusableNode();
                    if (scope.getInserting()) {
                        scope.createNode(nodeFactory);
                    } else {
                        scope.useNode();
                    }
                    // The four setters run after the node is created or reused and before any
                    // child is emitted, so children compose into a node that already has its
                    // policy and modifier.
                    Pack.set(ComposeUiNode.Companion.getSetMeasurePolicy(), scope, policy);
                    Pack.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), scope, locals);
                    Pack.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), scope, keyHash);
                    Pack.set(ComposeUiNode.Companion.getSetModifier(), scope, materialized);
                    TextViews.text(title, null, 0L, 0L, 0L, null, 0L, 5, false, 2, 0, null, scope, 0, 24960, 241662);
                    // Both branches open and close a replace group, each with its own key, so the
                    // composer can tell a shown subtitle from a missing one across recompositions.
                    if (subtitle != null) {
                        scope.startReplaceGroup(1474176276);
                        TextStyle body = ((Typography) scope.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                        TextViews.text(subtitle, null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, body, scope, 0, 0, 131066);
                        scope.endReplaceGroup();
                    } else {
                        scope.startReplaceGroup(1474269927);
                        scope.endReplaceGroup();
                    }
                    // Closes the header column; the divider, menu rows and spacer that follow are
                    // emitted beside it, not inside it.
                    scope.endNode();
                    Dividers.horizontal(null, 0.0f, Palette.outline, scope, 0);
                    // The menu loop sits in one replace group, so a change in how many entries
                    // there are stays inside that group.
                    scope.startReplaceGroup(-84493715);
                    for (MenuEntry entry : (Iterable<MenuEntry>) entries) {
                        String label = entry.label;
                        long color = entry.highlighted ? Palette.highlight : Palette.foreground;
                        // Each row fills the width, calls entry.onClick when clicked and uses the
                        // highlight color only when entry.highlighted is set.
                        TextViews.text(label, PaddingModifiers.padding(AccountComponents.clickable(SizeKt.fillMaxWidth(root, 1.0f), false, null, null, entry.onClick, 15), 24.0f, 16.0f), color, 0L,
                                0L, null, 0L, 0, false, 0, 0, null, scope, 0, 0, 262136);
                    }
                    scope.endReplaceGroup();
                    SpacerKt.Spacer(SizeModifiers.height(root, 16.0f), scope, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                FairyshareApp app = (FairyshareApp) this.primary;
                SettingsStore store = (SettingsStore) this.secondary;
                // Reading alwaysEncrypt's value during composition subscribes this panel to it, so
                // a change redraws both the description and the switch.
                MutableState alwaysEncrypt = (MutableState) this.tertiary;
                Composer scope = (Composer) composerValue;
                int changed = (Integer) changedValue;
                if (scope.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    AccountComponents.label("Uploads from this phone", 0L, scope, 6, 2);
                    Alignment.Vertical center = Alignment.Companion.getCenterVertically();
                    // The row fills the width and centers its children vertically, so the text
                    // column and the switch line up on one axis.
                    SpacedArrangement spacing = new SpacedArrangement(12.0f, true, null);
                    Modifier fillWidth = SizeKt.fillMaxWidth(root, 1.0f);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spacing, center, scope, 54);
                    int keyHash = Long.hashCode(scope.getCompositeKeyHashCode());
                    CompositionLocalMap locals = scope.getCurrentCompositionLocalMap();
                    Modifier rowMeta = ComposedModifierKt.materializeModifier(scope, fillWidth);
                    scope.startReusableNode();
                    if (scope.getInserting()) {
                        scope.createNode(nodeFactory);
                    } else {
                        scope.useNode();
                    }
                    // Setter references are kept in locals because the inner column below reuses
                    // all four of them.
                    Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Pack.set(setPolicy, scope, rowPolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Pack.set(setLocals, scope, locals);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    Pack.set(setKeyHash, scope, keyHash);
                    Function2 setMeta = ComposeUiNode.Companion.getSetModifier();
                    Pack.set(setMeta, scope, rowMeta);
                    // Weight 1 with fill gives the text column all the row width left after the
                    // switch, so the description takes the remaining space beside it.
                    LayoutWeightElement weight = new LayoutWeightElement(1.0f, true);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.getStart(), scope, 0);
                    int columnKeyHash = Long.hashCode(scope.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocals = scope.getCurrentCompositionLocalMap();
                    Modifier columnMeta = ComposedModifierKt.materializeModifier(scope, weight);
                    scope.startReusableNode();
                    if (scope.getInserting()) {
                        scope.createNode(nodeFactory);
                    } else {
                        scope.useNode();
                    }
                    Pack.set(setPolicy, scope, columnPolicy);
                    Pack.set(setLocals, scope, columnLocals);
                    Pack.set(setKeyHash, scope, columnKeyHash);
                    Pack.set(setMeta, scope, columnMeta);
                    TextViews.text("Always encrypt", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, scope, 6, 0, 262142);
                    String description = ((Boolean) alwaysEncrypt.getValue()).booleanValue()
                            ? "Everything you upload from this phone is encrypted, without asking. You can still turn it off when sharing from another app."
                            : "You're asked each time you upload.";
                    TextStyle body = ((Typography) scope.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                    long subdued = Palette.muted;
                    TextViews.text(description, null, subdued, 0L, 0L, null, 0L, 0, false, 0, 0, body, scope, 0, 0, 131066);
                    // Closes the column node; the endNode() below closes the row.
                    scope.endNode();
                    // checked comes from the same state read as the description, so both show the
                    // same setting within one composition.
                    boolean checked = (Boolean) alwaysEncrypt.getValue();
                    // The non-short-circuit | makes both changedInstance calls run every time,
                    // because each one consumes a slot in the composer. The callback is rebuilt
                    // only when app or store is a different instance or when nothing was
                    // remembered yet.
                    boolean inputsChanged = scope.changedInstance(app) | scope.changedInstance(store);
                    Object remembered = scope.rememberedValue();
                    if (inputsChanged || remembered == empty) {
                        remembered = new CapturingLambda(app, store, (byte) 16);
                        scope.updateRememberedValue(remembered);
                    }
                    Function1 onCheckedChange = (Function1) remembered;
                    long accent = Palette.accent;
                    long background = Palette.background;
                    SwitchKt.Switch(checked, onCheckedChange, null, null, false, AccountComponents.switchColors(background, accent, subdued, background, Palette.outline, scope, 0), null, scope, 0, 92);
                    scope.endNode();
                } else {
                    scope.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                String email = (String) this.secondary;
                MutableState addressState = (MutableState) this.primary;
                Function0 backToSignIn = (Function0) this.tertiary;
                Composer scope = (Composer) composerValue;
                int changed = (Integer) changedValue;
                if (scope.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextViews.text(CommonUtils.concat("If an account uses ", email,
                            ", it has a link to choose a new password. It can take a minute to arrive; check spam too."),
                            null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, scope, 0, 0, 262142);
                    SpacerKt.Spacer(SizeModifiers.height(root, 24.0f), scope, 0);
                    // The handler for "Use a different address" is remembered and rebuilt only
                    // when addressState changes or when nothing was remembered yet.
                    boolean stateChanged = scope.changed(addressState);
                    Object remembered = scope.rememberedValue();
                    if (stateChanged || remembered == empty) {
                        remembered = new HolderLambda(addressState, (byte) 28);
                        scope.updateRememberedValue(remembered);
                    }
                    Texts.textButton("Use a different address", false, 0L, 0L, (Function0) remembered, scope, 6, 14);
                    SpacerKt.Spacer(SizeModifiers.height(root, 8.0f), scope, 0);
                    // Back to sign in is drawn as a muted link that calls the captured action
                    // directly.
                    AccountComponents.linkButton("Back to sign in", Palette.muted, backToSignIn, scope, 6, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                String message = (String) this.secondary;
                Function0 retry = (Function0) this.primary;
                Function0 signOut = (Function0) this.tertiary;
                Composer scope = (Composer) composerValue;
                int changed = (Integer) changedValue;
                if (scope.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // The message is muted and sits above the retry button and the sign-out text
                    // button, with spacers of 24 and 8 between them.
                    TextViews.text(message, null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, null, scope, 0, 0, 262138);
                    SpacerKt.Spacer(SizeModifiers.height(root, 24.0f), scope, 0);
                    AccountComponents.submitButton("Try again", false, retry, scope, 6, 2);
                    SpacerKt.Spacer(SizeModifiers.height(root, 8.0f), scope, 0);
                    Texts.textButton("Sign out", false, 0L, 0L, signOut, scope, 6, 14);
                } else {
                    scope.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
