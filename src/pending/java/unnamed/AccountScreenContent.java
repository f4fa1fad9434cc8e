package unnamed;

import java.util.List;

import party.magicalgirl.share.R;

/**
 * One class renders three screens. switchIndex (0 account creation, 1 storage, 2 root section)
 * picks the branch in invoke and fixes what each Object and State field holds.
 */
public final class AccountScreenContent implements ThreeArgFunction {
    public final State nameState;
    public final Object contentState;
    public final AccountSession session;
    public final MutableText emailState;
    public final Object uiState;
    public final Object sourceState;
    public final State errorState;
    public final State passwordState;
    public final State creatingState;
    public final Object callbackState;
    public final byte switchIndex;

    /**
     * For switchIndex 0, contentState is the email String, uiState the AccountManager, sourceState
     * the SubmitHandler and callbackState the sign-in Action.
     */
    public AccountScreenContent(State nameState, String content, MutableText emailState, AccountSession session, AccountManager uiState, SubmitHandler submit, State errorState, State passwordState, State creatingState, Action callback) {
        switchIndex = 0;
        this.nameState = nameState;
        contentState = content;
        this.emailState = emailState;
        this.session = session;
        this.uiState = uiState;
        sourceState = submit;
        this.errorState = errorState;
        this.passwordState = passwordState;
        this.creatingState = creatingState;
        callbackState = callback;
    }

    /**
     * For switchIndex 2, fields hold other arguments than their names say. nameState keeps the
     * errorState argument, errorState, passwordState and creatingState each take the next
     * argument, and callbackState holds severity.
     */
    public AccountScreenContent(AccountSession session, MutableText emailState, MutableText severity, ContentHolder authorState, State errorState, State passwordState, State creatingState, State action, UiState noticeState, List storage) {
        switchIndex = 2;
        contentState = authorState;
        this.session = session;
        this.emailState = emailState;
        uiState = noticeState;
        sourceState = storage;
        nameState = errorState;
        callbackState = severity;
        this.errorState = passwordState;
        this.passwordState = creatingState;
        this.creatingState = action;
    }

    /**
     * For switchIndex 1, nameState holds the pending request, errorState the loading flag,
     * passwordState the sending flag, creatingState the last request, and callbackState the
     * request text.
     */
    public AccountScreenContent(StorageInfo content, AccountSession session, MutableText emailState, FilesApiClient api, AccountManager uiState, State errorState, State passwordState, State creatingState, State lastState, State callback) {
        switchIndex = 1;
        contentState = content;
        this.session = session;
        this.emailState = emailState;
        sourceState = api;
        this.uiState = uiState;
        nameState = errorState;
        this.errorState = passwordState;
        this.passwordState = creatingState;
        this.creatingState = lastState;
        callbackState = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // p1 is the layout scope, p2 the composer and p3 its change flags. Every branch returns
        // Unit.
        byte switchIndex = this.switchIndex;
        Modifier modifier = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        EmptyMarker empty = Composer.Empty;
        Object callbackState = this.callbackState;
        Object sourceState = this.sourceState;
        Object uiState = this.uiState;
        Object contentState = this.contentState;
        switch (switchIndex) {
            case 0: {
                String email = (String) contentState;
                AccountManager manager = (AccountManager) uiState;
                SubmitHandler submit = (SubmitHandler) sourceState;
                Action callback = (Action) callbackState;
                ColumnScope $this$AccountScreen = (ColumnScope) p1;
                Scope $composer = (Scope) p2;
                int $changed = (Integer) p3;
                // getClass() throws NullPointerException when the scope is null.
                $this$AccountScreen.getClass();
                // The body runs only when this returns true. Otherwise the whole group is skipped
                // and its previous output kept.
                if ($composer.skipping($changed & 1, ($changed & 17) != 16)) {
                    State errorState = this.errorState;
                    AccountComponents.heading((String) errorState.getValue(), $composer, 0);
                    State nameState = this.nameState;
                    String name = (String) nameState.getValue();
                    boolean nameChanged = $composer.changed(nameState);
                    Object nameSetter = $composer.rememberedValue();
                    // The cached setter is rebuilt when nameState itself changes or nothing is
                    // cached yet; otherwise the previous instance is reused.
                    if (nameChanged || nameSetter == empty) {
                        nameSetter = new NameValueSetter(nameState, (byte) 26);
                        $composer.updateRememberedValue(nameSetter);
                    }
                    MutableText onNameChange = (MutableText) nameSetter;
                    AccountComponents.textInput("Display name (optional)", name, onNameChange, FieldDefaults.NameKeyboard, 0, 2, null, $composer, 196614, 208);
                    Spacers.spacer($composer, Sizes.height(modifier, 6.0F));
                    ThemeKey themeKey = ThemeLocals.themeKey;
                    TextColor hintStyle = ((ThemeValues) $composer.consume(themeKey)).textColor;
                    long mutedColor = Palette.mutedColor;
                    TextKt.text("Shown on links you share, if you turn that on in Settings.", null, mutedColor, 0L, 0L, null, 0L,
                            0, false, 0, 0, hintStyle, $composer, 6, 0, 131066);
                    Spacers.spacer($composer, Sizes.height(modifier, 16.0F));
                    KeyboardConfig emailKeyboard = FieldDefaults.EmailKeyboard;
                    AccountComponents.textInput("Email", email, this.emailState, emailKeyboard, 6, 0, "you@example.com", $composer, 12607494, 96);
                    Spacers.spacer($composer, Sizes.height(modifier, 16.0F));
                    State passwordState = this.passwordState;
                    String password = (String) passwordState.getValue();
                    Object passwordSetter = $composer.rememberedValue();
                    // Created on the first pass only and reused afterwards; passwordState is not
                    // checked for change.
                    if (passwordSetter == empty) {
                        passwordSetter = new NameValueSetter(passwordState, (byte) 27);
                        $composer.updateRememberedValue(passwordSetter);
                    }
                    AccountComponents.passwordInput("Password", password, (MutableText) passwordSetter, FieldDefaults.PasswordKeyboard, $composer, 390);
                    Spacers.spacer($composer, Sizes.height(modifier, 6.0F));
                    // The 8-character rule only colors the hint and picks the icon or the dot.
                    // canSubmit below needs just a non-empty password.
                    boolean lengthMet = ((String) passwordState.getValue()).length() >= 8;
                    long hintColor;
                    if (lengthMet) {
                        hintColor = Palette.accentColor;
                    } else {
                        hintColor = mutedColor;
                    }
                    VerticalAlignment centerVertically = Layouts.centerVertically;
                    RowPolicy hintRowPolicy = RowPolicies.rowMeasurePolicy(new SpacedArrangement(4.0F, true, new ArrangementAlignment((byte) 6)), centerVertically, $composer, 54);
                    // compoundKeyHash is a long, and Long.hashCode folds it into the int the node
                    // stores.
                    int hintRowHash = Long.hashCode($composer.compoundKeyHash);
                    LocalMap hintRowLocals = $composer.currentLocals();
                    UiModifier hintRowModifier = Modifiers.materialize($composer, modifier);
                    // When inserting, a new node is created; otherwise the existing node is reused
                    // and updated with the values set next.
                    $composer.startNode();
                    boolean inserting = $composer.inserting;
                    NodeFactory nodeFactory = NodeFactories.layoutNode;
                    if (inserting) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    NodeUpdater setMeasurePolicy = Layouts.setMeasurePolicy;
                    Button.setNodeValue(setMeasurePolicy, $composer, hintRowPolicy);
                    NodeUpdater setLocals = Layouts.setLocals;
                    Button.setNodeValue(setLocals, $composer, hintRowLocals);
                    Integer hintRowKey = hintRowHash;
                    NodeUpdater setKeyHash = Layouts.setCompositeKeyHash;
                    Button.setNodeValue(setKeyHash, $composer, hintRowKey);
                    Button.prepareNode($composer);
                    NodeUpdater setModifier = Layouts.setModifier;
                    Button.setNodeValue(setModifier, $composer, hintRowModifier);
                    if (lengthMet) {
                        // Distinct group keys per branch keep the icon and the dot in separate
                        // groups when lengthMet flips.
                        $composer.startReplaceableGroup(1249635442);
                        StateUtils.icon(R.drawable.ic_check, hintColor, null, 12.0F, "Met:", $composer, 27648, 4);
                        $composer.endGroup(false);
                    } else {
                        $composer.startReplaceableGroup(1249764309);
                        TextKt.text("\u00b7", null, hintColor, 0L, 0L, null, 0L, 0, false, 0, 0, ((ThemeValues) $composer.consume(themeKey)).textColor, $composer, 6, 0,
                                131066);
                        $composer.endGroup(false);
                    }
                    TextKt.text("At least 8 characters", null, hintColor, 0L, 0L, null, 0L, 0, false, 0, 0, ((ThemeValues) $composer.consume(themeKey)).textColor, $composer,
                            0, 0, 131066);
                    // Closes the node opened by startNode for the hint row.
                    $composer.endGroup(true);
                    Spacers.spacer($composer, Sizes.height(modifier, 16.0F));
                    State creatingState = this.creatingState;
                    String submitLabel = ((Boolean) creatingState.getValue()).booleanValue() ? "Creating account..." : "Create account";
                    // Submit requires that an account is not already being created, the email is
                    // not blank and the password is not empty.
                    boolean canSubmit = !(Boolean) creatingState.getValue() && !StringsKt.isBlank(email) && ((String) passwordState.getValue()).length() > 0;
                    AccountSession session = this.session;
                    // Non-short-circuit | makes every changed check run on each pass, so the
                    // number of checks stays the same.
                    boolean submitChanged = $composer.changedInstance(session) | $composer.changedInstance(manager) | $composer.changed(email) | $composer.changed(nameState) | $composer.changedInstance(submit);
                    Object onSubmit = $composer.rememberedValue();
                    if (submitChanged || onSubmit == empty) {
                        onSubmit = new CreateAccountAction(session, passwordState, errorState, creatingState, manager, email, submit, nameState);
                        $composer.updateRememberedValue(onSubmit);
                    }
                    AccountComponents.submitButton(submitLabel, canSubmit, (Action) onSubmit, $composer, 0, 0);
                    Spacers.spacer($composer, Sizes.height(modifier, 24.0F));
                    Dividers.divider(null, 0.0F, Palette.softColor, $composer, 0);
                    Spacers.spacer($composer, Sizes.height(modifier, 16.0F));
                    UiModifier footerRowSize = Sizes.fillWidth(modifier, 1.0F);
                    RowPolicy footerRowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.DEFAULT, centerVertically, $composer, 48);
                    int footerRowHash = Long.hashCode($composer.compoundKeyHash);
                    LocalMap footerRowLocals = $composer.currentLocals();
                    UiModifier footerRowModifier = Modifiers.materialize($composer, footerRowSize);
                    $composer.startNode();
                    if ($composer.inserting) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    Button.setNodeValue(setMeasurePolicy, $composer, footerRowPolicy);
                    Button.setNodeValue(setLocals, $composer, footerRowLocals);
                    SharedUtils.setCompositeKeyHash(footerRowHash, $composer, setKeyHash, $composer);
                    Button.setNodeValue(setModifier, $composer, footerRowModifier);
                    TextKt.text("Already have an account? ", null, mutedColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0,
                            262138);
                    AccountComponents.linkButton("Sign in", 0L, callback, $composer, 6, 2);
                    $composer.endGroup(true);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                StorageInfo storage = (StorageInfo) contentState;
                FilesApiClient api = (FilesApiClient) sourceState;
                AccountManager manager = (AccountManager) uiState;
                State requestText = (State) callbackState;
                ColumnScope $this$AccountScreen1 = (ColumnScope) p1;
                Scope $composer = (Scope) p2;
                int $changed = (Integer) p3;
                $this$AccountScreen1.getClass();
                if ($composer.skipping($changed & 1, ($changed & 17) != 16)) {
                    ByteUtils.label("Storage", 0L, $composer, 6, 2);
                    String usage = CommonUtils.concat("Using ", ByteUtils.formatBytes(storage.usedBytes), " of ", ByteUtils.formatBytes(storage.quotaBytes), ".");
                    long color = Palette.mutedColor;
                    TextKt.text(usage, null, color, 0L, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 262138);
                    State nameState = this.nameState;
                    StorageRequest request = (StorageRequest) nameState.getValue();
                    // While loading, only "Loading..." is shown, with no request details, field or
                    // button.
                    if ((Boolean) this.errorState.getValue()) {
                        $composer.startReplaceableGroup(1731787472);
                        TextKt.text("Loading...", null, color, 0L, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 262138);
                        $composer.endGroup(false);
                    } else {
                        AccountSession session = this.session;
                        MutableText emailState = this.emailState;
                        State passwordState = this.passwordState;
                        if (request != null) {
                            $composer.startReplaceableGroup(2145897237);
                            Spacers.spacer($composer, Sizes.height(modifier, 4.0F));
                            ByteUtils.label("Awaiting review", Palette.accentColor, $composer, 6, 0);
                            TextKt.text(request.message, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 262142);
                            TextKt.text("Sent ".concat(TimeFormat.relative(request.createdAt)), null, color, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                                    $composer, 0, 0, 262138);
                            // Withdraw stays disabled while the sending flag is set.
                            boolean enabled = !(Boolean) passwordState.getValue();
                            boolean withdrawChanged = $composer.changedInstance(session) | $composer.changed(emailState) | $composer.changedInstance(api) | $composer.changedInstance(manager);
                            Object onWithdraw = $composer.rememberedValue();
                            if (withdrawChanged || onWithdraw == empty) {
                                StorageRequestAction withdraw = new StorageRequestAction(api, manager, nameState, session, passwordState, emailState);
                                $composer.updateRememberedValue(withdraw);
                                onWithdraw = withdraw;
                            }
                            Button.button("Withdraw", false, false, enabled, null, (Action) onWithdraw, $composer, 6, 22);
                            $composer.endGroup(false);
                        } else {
                            $composer.startReplaceableGroup(2146534628);
                            StorageRequest request2 = (StorageRequest) this.creatingState.getValue();
                            // With no earlier request an empty group is still opened, keyed one
                            // apart from the filled branch, so the group count is the same either
                            // way.
                            if (request2 == null) {
                                $composer.startReplaceableGroup(2146518848);
                                $composer.endGroup(false);
                            } else {
                                String text = request2.status;
                                $composer.startReplaceableGroup(2146518849);
                                Long quota = request2.quota;
                                // Quota is mentioned only for an "approved" status with a non-null
                                // quota; for any other status the sentence ends after the status.
                                TextKt.text("Your last request was " + text + (Equality.equal(text, "approved") && quota != null
                                        ? ", and your quota was set to ".concat(ByteUtils.formatBytes(quota.longValue())) : "") + ".",
                                        null, color, 0L, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 262138);
                                $composer.endGroup(false);
                            }
                            Spacers.spacer($composer, Sizes.height(modifier, 4.0F));
                            ByteUtils.label("Ask an admin for more space", 0L, $composer, 6, 2);
                            String message = (String) requestText.getValue();
                            Shape shape = MaterialShapes.textFieldShape;
                            TextFieldColors textFieldColors = AccountComponents.textFieldColors($composer);
                            UiModifier fieldModifier = Sizes.fillWidth(modifier, 1.0F);
                            Object messageSetter = $composer.rememberedValue();
                            if (messageSetter == empty) {
                                messageSetter = new RequestTextSetter(requestText, (byte) 7);
                                $composer.updateRememberedValue(messageSetter);
                            }
                            TextFieldKt.textField(message, (MutableText) messageSetter, fieldModifier, false, null, StateUtils.DefaultTint, null, null, null, null, false, 5, 3, shape,
                                    textFieldColors, $composer, 12583344, 905969664, 1310584);
                            // Counts down from 128, so 100 typed characters leave 28. The error
                            // color shows only at exactly 0; longer text gives a negative count in
                            // the muted color.
                            int remaining = 128 - ((String) requestText.getValue()).length();
                            String text2 = remaining + " characters left";
                            TextColor textColor = ((ThemeValues) $composer.consume(ThemeLocals.themeKey)).textColor;
                            TextKt.text(text2, null, remaining == 0 ? Palette.errorColor : color, 0L, 0L, null, 0L, 0, false, 0, 0, textColor, $composer, 0, 0,
                                    131066);
                            String sendLabel = ((Boolean) passwordState.getValue()).booleanValue() ? "Sending..." : "Send request";
                            // Send needs the sending flag clear and non-blank text.
                            boolean canSend = !(Boolean) passwordState.getValue() && !StringsKt.isBlank((String) requestText.getValue());
                            boolean sendChanged = $composer.changedInstance(session) | $composer.changed(emailState) | $composer.changedInstance(api);
                            Object onSend = $composer.rememberedValue();
                            if (sendChanged || onSend == empty) {
                                StorageRequestAction send = new StorageRequestAction(api, emailState, requestText, nameState, session, passwordState);
                                $composer.updateRememberedValue(send);
                                onSend = send;
                            }
                            AccountComponents.submitButton(sendLabel, canSend, (Action) onSend, $composer, 0, 0);
                            $composer.endGroup(false);
                        }
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ContentHolder holder = (ContentHolder) contentState;
                UiState notices = (UiState) uiState;
                List storage = (List) sourceState;
                MutableText severity = (MutableText) callbackState;
                RootScope $this$Section = (RootScope) p1;
                Scope $composer = (Scope) p2;
                int $changed = (Integer) p3;
                $this$Section.getClass();
                if ($composer.skipping($changed & 1, ($changed & 17) != 16)) {
                    // The root content is rebuilt when any checked input changes or nothing is
                    // cached yet.
                    boolean holderChanged = $composer.changedInstance(holder);
                    AccountSession session = this.session;
                    boolean changed = holderChanged | $composer.changedInstance(session);
                    MutableText emailState = this.emailState;
                    boolean changed1 = changed | $composer.changed(emailState) | $composer.changedInstance(notices) | $composer.changedInstance(storage);
                    State nameState = this.nameState;
                    boolean invalidated = changed1 | $composer.changed(nameState) | $composer.changed(severity);
                    Object remembered = $composer.rememberedValue();
                    if (invalidated || remembered == empty) {
                        RootContent root = new RootContent(session, severity, emailState, holder, this.errorState, this.passwordState, this.creatingState, nameState, notices, storage);
                        $composer.updateRememberedValue(root);
                        remembered = root;
                    }
                    SectionKt.section("Root", 0, (Action) remembered, $composer, 54);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
