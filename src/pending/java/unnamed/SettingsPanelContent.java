package unnamed;

import java.util.List;

import party.magicalgirl.share.FairyshareApp;

/**
 * Four screens chosen by kind; what each field holds depends on kind, as cast at the start of each
 * case.
 */
public final class SettingsPanelContent implements TernaryOperation {
    public final Object $email;
    public final Object $seedKeywordsList;
    public final Object $keywordsToCompleted;
    public final byte kind;

    /**
     * This constructor puts the first argument into $email and the second into $seedKeywordsList.
     */
    public SettingsPanelContent(String str, Object obj, Action keywordsToCompleted, byte b) {
        this.kind = b;
        this.$email = str;
        this.$seedKeywordsList = obj;
        this.$keywordsToCompleted = keywordsToCompleted;
    }

    /**
     * This constructor swaps that order: the first argument goes into $seedKeywordsList and the
     * second into $email.
     */
    public SettingsPanelContent(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.$seedKeywordsList = obj;
        this.$email = obj2;
        this.$keywordsToCompleted = obj3;
    }

    @Override // unnamed.TernaryOperation
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        VerticalArrangement top = Arrangements.top;
        NodeConstructor nodeFactory = NodeFactories.layoutNode;
        EmptyMarker empty = Slots.EMPTY;
        UnitValue unit = UnitValue.INSTANCE;
        EmptyMeta root = EmptyMeta.INSTANCE;
        switch (this.kind) {
            case 0: {
                // kind 0: a list of MenuEntry, a title and a subtitle that may be null.
                Iterable entries = (List) this.$seedKeywordsList;
                String title = (String) this.$email;
                String subtitle = (String) this.$keywordsToCompleted;
                Scope scope = (Scope) obj2;
                int changed = (Integer) obj3;
                // The body runs unless the bits under mask 0x11 equal 16; otherwise skipRest is
                // called instead.
                if (scope.shouldRun(changed & 1, (changed & 0x11) != 16)) {
                    Meta padded = Toolkit.padding(root, 24.0f, 16.0f);
                    ColumnPolicy policy = ColumnLayout.measurePolicy(top, Constants.alignStart, scope, 0);
                    int keyHash = Long.hashCode(scope.compoundKey);
                    LocalMap locals = scope.localMap();
                    Meta materialized = MetaSupport.materialize(scope, padded);
                    // A node is created on first insertion and reused afterwards; each beginNode
                    // is closed by a later endGroup(true).
                    scope.beginNode();
                    if (scope.inserting) {
                        scope.createNode(nodeFactory);
                    } else {
                        scope.reuseNode();
                    }
                    // Setters run in a fixed order: policy, locals, key hash, then meta.
                    NodeUpdater.apply(Constants.setPolicy, scope, policy);
                    NodeUpdater.apply(Constants.setLocals, scope, locals);
                    Integer key = keyHash;
                    NodeUpdater.apply(Constants.setKeyHash, scope, key);
                    NodeUpdater.finishKey(scope);
                    NodeUpdater.apply(Constants.setMeta, scope, materialized);
                    Texts.text(title, null, 0L, 0L, 0L, null, 0L, 5, false, 2, 0, null, scope, 0, 24960, 241662);
                    // The two branches use different group keys, and the empty group keeps both
                    // shapes the same depth.
                    if (subtitle != null) {
                        scope.startGroup(1474176276);
                        TextAppearance body = ((ThemeFonts) scope.read(ThemeTokens.themeKey)).body;
                        Texts.text(subtitle, null, Palette.subdued, 0L, 0L, null, 0L, 0, false, 0, 0, body, scope, 0, 0, 131066);
                        scope.endGroup(false);
                    } else {
                        scope.startGroup(1474269927);
                        scope.endGroup(false);
                    }
                    scope.endGroup(true);
                    Dividers.horizontal(null, 0.0f, Palette.divider, scope, 0);
                    // The row count varies with the list, so the loop sits inside its own group.
                    scope.startGroup(-84493715);
                    for (MenuEntry entry : (Iterable<MenuEntry>) entries) {
                        String label = entry.label;
                        long color = entry.highlighted ? Palette.highlight : Palette.foreground;
                        // Each row fills the width, is clickable, and the padding is applied on
                        // top of the clickable chain.
                        Texts.text(label, Toolkit.padding(Clickables.clickable(Sizing.fillWidth(root, 1.0f), false, null, null, entry.onClick, 15), 24.0f, 16.0f), color, 0L,
                                0L, null, 0L, 0, false, 0, 0, null, scope, 0, 0, 262136);
                    }
                    scope.endGroup(false);
                    Support.spacer(scope, Sizing.height(root, 16.0f));
                } else {
                    scope.skipRest();
                }
                return unit;
            }
            case 1: {
                // kind 1: the app, the settings store and the always-encrypt state.
                FairyshareApp app = (FairyshareApp) this.$seedKeywordsList;
                SettingsStore store = (SettingsStore) this.$email;
                ValueHolder alwaysEncrypt = (MutableValueHolder) this.$keywordsToCompleted;
                Scope scope = (Scope) obj2;
                int changed = (Integer) obj3;
                if (scope.shouldRun(changed & 1, (changed & 0x11) != 16)) {
                    Headers.sectionTitle("Uploads from this phone", scope, 6);
                    VerticalAlign center = Constants.alignCenterVertically;
                    SpacedArrangement spacing = new SpacedArrangement(12.0f, true, new SharedOps((byte) 6));
                    Meta fillWidth = Sizing.fillWidth(root, 1.0f);
                    RowPolicy rowPolicy = RowLayout.measurePolicy(spacing, center, scope, 54);
                    int keyHash = Long.hashCode(scope.compoundKey);
                    LocalMap locals = scope.localMap();
                    Meta rowMeta = MetaSupport.materialize(scope, fillWidth);
                    scope.beginNode();
                    if (scope.inserting) {
                        scope.createNode(nodeFactory);
                    } else {
                        scope.reuseNode();
                    }
                    NodeSetter setPolicy = Constants.setPolicy;
                    NodeUpdater.apply(setPolicy, scope, rowPolicy);
                    NodeSetter setLocals = Constants.setLocals;
                    NodeUpdater.apply(setLocals, scope, locals);
                    Integer key = keyHash;
                    NodeSetter setKeyHash = Constants.setKeyHash;
                    NodeUpdater.apply(setKeyHash, scope, key);
                    NodeUpdater.finishKey(scope);
                    NodeSetter setMeta = Constants.setMeta;
                    NodeUpdater.apply(setMeta, scope, rowMeta);
                    // A weight of 1 lets the text column take the width the switch does not use.
                    WeightMeta weight = new WeightMeta(1.0f, true);
                    ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(top, Constants.alignStart, scope, 0);
                    int columnKeyHash = Long.hashCode(scope.compoundKey);
                    LocalMap columnLocals = scope.localMap();
                    Meta columnMeta = MetaSupport.materialize(scope, weight);
                    scope.beginNode();
                    if (scope.inserting) {
                        scope.createNode(nodeFactory);
                    } else {
                        scope.reuseNode();
                    }
                    NodeUpdater.apply(setPolicy, scope, columnPolicy);
                    NodeUpdater.apply(setLocals, scope, columnLocals);
                    Outlines.applyKeyHash(columnKeyHash, scope, setKeyHash, scope);
                    NodeUpdater.apply(setMeta, scope, columnMeta);
                    Texts.text("Always encrypt", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, scope, 6, 0, 262142);
                    // The description text follows the current value of the always-encrypt state.
                    String description = ((Boolean) alwaysEncrypt.getValue()).booleanValue()
                            ? "Everything you upload from this phone is encrypted, without asking. You can still turn it off when sharing from another app."
                            : "You're asked each time you upload.";
                    TextAppearance body = ((ThemeFonts) scope.read(ThemeTokens.themeKey)).body;
                    long subdued = Palette.subdued;
                    Texts.text(description, null, subdued, 0L, 0L, null, 0L, 0, false, 0, 0, body, scope, 0, 0, 131066);
                    // Closes the column node; the endGroup(true) below closes the row.
                    scope.endGroup(true);
                    boolean checked = (Boolean) alwaysEncrypt.getValue();
                    // A non-short-circuit | is used so both changedInstance calls always run and
                    // each input is recorded.
                    boolean inputsChanged = scope.changedInstance(app) | scope.changedInstance(store);
                    Object remembered = scope.rememberedValue();
                    // The toggle handler is rebuilt only when app or store changes, or on first
                    // composition.
                    if (inputsChanged || remembered == empty) {
                        remembered = new CapturingLambda(app, store, (byte) 16);
                        scope.updateRememberedValue(remembered);
                    }
                    UnaryOperation onCheckedChange = (UnaryOperation) remembered;
                    long accent = Palette.accent;
                    long background = Palette.background;
                    Switches.toggle(checked, onCheckedChange, null, false, SwitchStyles.colors(background, accent, subdued, background, Palette.divider, scope), scope, 0, 92);
                    scope.endGroup(true);
                } else {
                    scope.skipRest();
                }
                return unit;
            }
            case 2: {
                // kind 2: the email shown in the message, the address state and the back action.
                String email = (String) this.$email;
                MutableValueHolder addressState = (MutableValueHolder) this.$seedKeywordsList;
                Action backToSignIn = (Action) this.$keywordsToCompleted;
                Scope scope = (Scope) obj2;
                int changed = (Integer) obj3;
                if (scope.shouldRun(changed & 1, (changed & 0x11) != 16)) {
                    Texts.text(Outlines.concat("If an account uses ", email,
                            ", it has a link to choose a new password. It can take a minute to arrive; check spam too."),
                            null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, scope, 0, 0, 262142);
                    Support.spacer(scope, Sizing.height(root, 24.0f));
                    // The handler is rebuilt only when addressState changes, or on first
                    // composition.
                    boolean stateChanged = scope.changed(addressState);
                    Object remembered = scope.rememberedValue();
                    if (stateChanged || remembered == empty) {
                        remembered = new HolderLambda(addressState, (byte) 28);
                        scope.updateRememberedValue(remembered);
                    }
                    UiHelpers.textButton("Use a different address", false, 0L, 0L, (Action) remembered, scope, 6, 14);
                    Support.spacer(scope, Sizing.height(root, 8.0f));
                    UiHelpers.linkButton("Back to sign in", Palette.subdued, backToSignIn, scope, 6, 0);
                } else {
                    scope.skipRest();
                }
                return unit;
            }
            default: {
                // Any other kind: message, retry action and sign-out action.
                String message = (String) this.$email;
                Action retry = (Action) this.$seedKeywordsList;
                Action signOut = (Action) this.$keywordsToCompleted;
                Scope scope = (Scope) obj2;
                int changed = (Integer) obj3;
                if (scope.shouldRun(changed & 1, (changed & 0x11) != 16)) {
                    Texts.text(message, null, Palette.subdued, 0L, 0L, null, 0L, 0, false, 0, 0, null, scope, 0, 0, 262138);
                    Support.spacer(scope, Sizing.height(root, 24.0f));
                    UiHelpers.filledButton("Try again", false, retry, scope, 6, 2);
                    Support.spacer(scope, Sizing.height(root, 8.0f));
                    UiHelpers.textButton("Sign out", false, 0L, 0L, signOut, scope, 6, 14);
                } else {
                    scope.skipRest();
                }
                return unit;
            }
        }
    }
}
