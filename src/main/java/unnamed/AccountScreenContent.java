/*
 * Draws three account-related Compose bodies from one Function3, chosen by switchIndex, which each
 * constructor fixes. Case 0 is a create-account form with display name, email, password, a length
 * hint, a submit button and a sign-in link. Case 1 is a storage panel that shows usage, then
 * either a pending quota request with Withdraw or a form to ask for more space. Case 2 is a
 * lazy-list item that shows a Root section. invoke receives the layout scope, the Composer and
 * change flags, and casts the shared Object and State slots back to what that constructor stored.
 * It remembers click and input handlers in the composer, so they are rebuilt only when their keyed
 * inputs change.
 */
package unnamed;

import java.util.List;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.autofill.AutofillManager;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import party.magicalgirl.share.R;

/**
 * Compose calls invoke with (scope, Composer, Integer flags). The scope is a ColumnScope for cases
 * 0 and 1 and a LazyItemScope for case 2.
 */
public final class AccountScreenContent implements Function3 {
    /**
     * Case 0 holds the display name text. Case 1 holds the pending StorageRequest, or null when
     * none is waiting. Case 2 holds a State handed on to RootContent.
     */
    public final State nameState;
    /**
     * Case 0 holds the email String, case 1 the StorageInfo with used and quota bytes, and case 2
     * the Function2 passed to RootContent.
     */
    public final Object contentState;
    /**
     * Passed to every action and to RootContent. Each remembered action is rebuilt when a
     * different scope instance arrives.
     */
    public final CoroutineScope session;
    /**
     * Case 0 holds the change handler given straight to the email field. Cases 1 and 2 hold a
     * Function1 handed to the actions or to RootContent.
     */
    public final Function1 emailState;
    /**
     * Cases 0 and 1 hold the AccountManager. Case 2 holds a Function0 passed to RootContent.
     */
    public final Object uiState;
    /**
     * Case 0 holds the AutofillManager, case 1 the FilesApiClient and case 2 a List.
     */
    public final Object sourceState;
    /**
     * Case 0 holds the heading text. Case 1 holds a Boolean loading flag that hides everything
     * below the usage line. Case 2 holds a State for RootContent.
     */
    public final State errorState;
    /**
     * Case 0 holds the password text. Case 1 holds a Boolean busy flag that disables Withdraw and
     * Send and switches the send label.
     */
    public final State passwordState;
    /**
     * Case 0 holds a Boolean that is true while the account is being created. Case 1 holds the
     * last finished StorageRequest, or null.
     */
    public final State creatingState;
    /**
     * Case 0 holds the Function0 for the Sign in link. Case 1 holds the State with the request
     * message. Case 2 holds a severity Function1.
     */
    public final Object callbackState;
    /**
     * Set to 0, 1 or 2 by the constructor. Any value other than 0 or 1 runs the default branch.
     */
    public final byte switchIndex;

    /**
     * For switchIndex 0, contentState is the email String, uiState the AccountManager, sourceState
     * the AutofillManager and callbackState the sign-in Action.
     */
    public AccountScreenContent(State nameState, String content, Function1 emailState, CoroutineScope session, AccountManager uiState, AutofillManager submit, State errorState, State passwordState, State creatingState, Function0 callback) {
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
     * Case 2 constructor. Its State arguments shift one slot: errorState lands in nameState,
     * passwordState in errorState, creatingState in passwordState and action in creatingState.
     * invoke passes them to RootContent as passwordState, creatingState, action, then errorState.
     */
    public AccountScreenContent(CoroutineScope session, Function1 emailState, Function1 severity, Function2 authorState, State errorState, State passwordState, State creatingState, State action, Function0 noticeState, List storage) {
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
     * Case 1 constructor. errorState becomes the pending-request slot (nameState), passwordState
     * the loading flag, creatingState the busy flag, lastState the last request and callback the
     * request-text State.
     */
    public AccountScreenContent(StorageInfo content, CoroutineScope session, Function1 emailState, FilesApiClient api, AccountManager uiState, State errorState, State passwordState, State creatingState, State lastState, State callback) {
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

    /**
     * Runs the body for switchIndex. shouldExecute decides from flags whether work is needed; when
     * it is not, skipToGroupEnd keeps the previous output. Every branch returns Unit.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Modifier modifier = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        // The composer's empty marker. A rememberedValue equal to it means nothing is stored in
        // that slot yet, so each remember step builds its value on first composition.
        Object empty = Composer.Companion.getEmpty();
        switch (this.switchIndex) {
            case 0: {
                String email = (String) contentState;
                AccountManager manager = (AccountManager) uiState;
                AutofillManager submit = (AutofillManager) sourceState;
                Function0 callback = (Function0) callbackState;
                ColumnScope columnScope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int flags = (Integer) p3;
                // getClass() throws NullPointerException if the scope is null, before anything is
                // emitted.
                columnScope.getClass();
                if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
                    AccountComponents.heading((String) errorState.getValue(), composer, 0);
                    String name = (String) nameState.getValue();
                    // The name setter is keyed on the nameState object. A different State instance
                    // gets a new setter; the same one reuses the remembered setter.
                    boolean nameChanged = composer.changed(nameState);
                    Object nameSetter = composer.rememberedValue();
                    if (nameChanged || nameSetter == empty) {
                        nameSetter = new NameValueSetter(nameState, (byte) 26);
                        composer.updateRememberedValue(nameSetter);
                    }
                    Function1 onNameChange = (Function1) nameSetter;
                    AccountComponents.textInput("Display name (optional)", name, onNameChange, FieldDefaults.NameKeyboard, 0, 2, null, composer, 196614, 208);
                    SpacerKt.Spacer(SizeModifiers.height(modifier, 6.0F), composer, 0);
                    ProvidableCompositionLocal themeKey = TypographyKt.getLocalTypography();
                    TextStyle hintStyle = ((Typography) composer.consume(themeKey)).getBodySmall();
                    long mutedColor = Palette.muted;
                    TextViews.text("Shown on links you share, if you turn that on in Settings.", null, mutedColor, 0L, 0L, null, 0L,
                            0, false, 0, 0, hintStyle, composer, 6, 0, 131066);
                    SpacerKt.Spacer(SizeModifiers.height(modifier, 16.0F), composer, 0);
                    KeyboardOptions emailKeyboard = FieldDefaults.EmailKeyboard;
                    // The email field takes the caller's handler directly, so nothing is
                    // remembered for it. The email shown comes from the constructor argument, not
                    // from a State.
                    AccountComponents.textInput("Email", email, this.emailState, emailKeyboard, 6, 0, "you@example.com", composer, 12607494, 96);
                    SpacerKt.Spacer(SizeModifiers.height(modifier, 16.0F), composer, 0);
                    String password = (String) passwordState.getValue();
                    Object passwordSetter = composer.rememberedValue();
                    // Remembered with no key, so the setter keeps writing to the passwordState
                    // seen in the first composition.
                    if (passwordSetter == empty) {
                        passwordSetter = new NameValueSetter(passwordState, (byte) 27);
                        composer.updateRememberedValue(passwordSetter);
                    }
                    AccountComponents.passwordInput("Password", password, (Function1) passwordSetter, FieldDefaults.PasswordKeyboard, composer, 390);
                    SpacerKt.Spacer(SizeModifiers.height(modifier, 6.0F), composer, 0);
                    // A length of 8 or more turns the hint row to the accent colour with a check
                    // icon. For example, 'abcdefg' (7) shows a muted dot and 'abcdefgh' (8) shows
                    // the accent check.
                    boolean lengthMet = ((String) passwordState.getValue()).length() >= 8;
                    long hintColor;
                    if (lengthMet) {
                        hintColor = Palette.accent;
                    } else {
                        hintColor = mutedColor;
                    }
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    // Row children are 4 dp apart and centred vertically.
                    MeasurePolicy hintRowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(4.0F, true, null), centerVertically, composer, 54);
                    int hintRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap hintRowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier hintRowModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    // The row node is created on first insertion and reused afterwards. The four
                    // ComposeUiNode setters below then push the measure policy, composition
                    // locals, key hash and modifier onto it, so they must follow createNode or
                    // useNode.
                    composer.startReusableNode();
                    boolean inserting = composer.getInserting();
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    if (inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Pack.set(setMeasurePolicy, composer, hintRowPolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Pack.set(setLocals, composer, hintRowLocals);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    Pack.set(setKeyHash, composer, hintRowHash);
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Pack.set(setModifier, composer, hintRowModifier);
                    if (lengthMet) {
                        // Distinct replace-group keys keep the icon and the dot in separate slots,
                        // so flipping lengthMet swaps one for the other.
                        composer.startReplaceGroup(1249635442);
                        AccountComponents.icon(R.drawable.ic_check, hintColor, null, 12.0F, "Met:", composer, 27648, 4);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1249764309);
                        TextViews.text("\u00b7", null, hintColor, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(themeKey)).getBodySmall(), composer, 6, 0,
                                131066);
                        composer.endReplaceGroup();
                    }
                    TextViews.text("At least 8 characters", null, hintColor, 0L, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(themeKey)).getBodySmall(), composer,
                            0, 0, 131066);
                    // Closes the node opened by startReusableNode for the hint row.
                    composer.endNode();
                    SpacerKt.Spacer(SizeModifiers.height(modifier, 16.0F), composer, 0);
                    // While creatingState is true the label changes and canSubmit is false, so a
                    // second tap cannot start another create.
                    String submitLabel = ((Boolean) creatingState.getValue()).booleanValue() ? "Creating account..." : "Create account";
                    boolean canSubmit = !(Boolean) creatingState.getValue() && !StringsKt.isBlank(email) && ((String) passwordState.getValue()).length() > 0;
                    // The create action is rebuilt when session, manager, email, nameState or the
                    // autofill manager change. It is also handed passwordState, errorState and
                    // creatingState, which are not part of this key.
                    boolean submitChanged = composer.changedInstance(session) | composer.changedInstance(manager) | composer.changed(email) | composer.changed(nameState) | composer.changedInstance(submit);
                    Object onSubmit = composer.rememberedValue();
                    if (submitChanged || onSubmit == empty) {
                        onSubmit = new CreateAccountAction(session, passwordState, errorState, creatingState, manager, email, submit, nameState);
                        composer.updateRememberedValue(onSubmit);
                    }
                    AccountComponents.submitButton(submitLabel, canSubmit, (Function0) onSubmit, composer, 0, 0);
                    SpacerKt.Spacer(SizeModifiers.height(modifier, 24.0F), composer, 0);
                    Dividers.horizontal(null, 0.0F, Palette.outline, composer, 0);
                    SpacerKt.Spacer(SizeModifiers.height(modifier, 16.0F), composer, 0);
                    Modifier footerRowSize = SizeKt.fillMaxWidth(modifier, 1.0F);
                    // The footer row spans the full width with children packed to the start. It
                    // reuses the node factory and setters fetched for the hint row.
                    MeasurePolicy footerRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                    int footerRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap footerRowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier footerRowModifier = ComposedModifierKt.materializeModifier(composer, footerRowSize);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Pack.set(setMeasurePolicy, composer, footerRowPolicy);
                    Pack.set(setLocals, composer, footerRowLocals);
                    Pack.set(setKeyHash, composer, footerRowHash);
                    Pack.set(setModifier, composer, footerRowModifier);
                    TextViews.text("Already have an account? ", null, mutedColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262138);
                    // The Sign in link calls the constructor's callback directly.
                    AccountComponents.linkButton("Sign in", 0L, callback, composer, 6, 2);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                StorageInfo storage = (StorageInfo) contentState;
                FilesApiClient api = (FilesApiClient) sourceState;
                AccountManager manager = (AccountManager) uiState;
                State requestText = (State) callbackState;
                ColumnScope columnScope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int flags = (Integer) p3;
                columnScope.getClass();
                if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
                    AccountComponents.label("Storage", 0L, composer, 6, 2);
                    // Reads 'Using A of B.', with both byte counts from the constructor's
                    // StorageInfo, formatted by ByteUtils.formatBytes.
                    String usage = CommonUtils.concat("Using ", ByteUtils.formatBytes(storage.usedBytes), " of ", ByteUtils.formatBytes(storage.quotaBytes), ".");
                    long color = Palette.muted;
                    TextViews.text(usage, null, color, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    StorageRequest request = (StorageRequest) nameState.getValue();
                    // Branch order: while loading, only 'Loading...' is shown. Otherwise a pending
                    // request shows its review block. Otherwise the request form appears, with the
                    // last request's outcome above it when one exists.
                    if ((Boolean) this.errorState.getValue()) {
                        composer.startReplaceGroup(1731787472);
                        TextViews.text("Loading...", null, color, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                        composer.endReplaceGroup();
                    } else {
                        if (request != null) {
                            composer.startReplaceGroup(2145897237);
                            SpacerKt.Spacer(SizeModifiers.height(modifier, 4.0F), composer, 0);
                            AccountComponents.label("Awaiting review", Palette.accent, composer, 6, 0);
                            TextViews.text(request.message, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                            TextViews.text("Sent ".concat(DateFormats.relative(request.createdAt)), null, color, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                                    composer, 0, 0, 262138);
                            // Withdraw is disabled while the busy flag is set.
                            boolean enabled = !(Boolean) passwordState.getValue();
                            // The withdraw action is keyed on session, emailState, api and
                            // manager. It also receives the pending-request State and the busy
                            // flag.
                            boolean withdrawChanged = composer.changedInstance(session) | composer.changed(emailState) | composer.changedInstance(api) | composer.changedInstance(manager);
                            Object onWithdraw = composer.rememberedValue();
                            if (withdrawChanged || onWithdraw == empty) {
                                StorageRequestAction withdraw = new StorageRequestAction(api, manager, nameState, session, passwordState, emailState);
                                composer.updateRememberedValue(withdraw);
                                onWithdraw = withdraw;
                            }
                            Pack.button("Withdraw", false, false, enabled, null, (Function0) onWithdraw, composer, 6, 22);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(2146534628);
                            // With no last request an empty replace group is still opened and
                            // closed, so the slot table keeps the same shape in both branches.
                            StorageRequest lastRequest = (StorageRequest) this.creatingState.getValue();
                            if (lastRequest == null) {
                                composer.startReplaceGroup(2146518848);
                                composer.endReplaceGroup();
                            } else {
                                String status = lastRequest.status;
                                composer.startReplaceGroup(2146518849);
                                Long quota = lastRequest.quota;
                                // Example: status 'approved' with a non-null quota appends ', and
                                // your quota was set to ' plus the formatted quota. Any other
                                // status, or a null quota, gives just 'Your last request was
                                // <status>.'
                                TextViews.text("Your last request was " + status + (Intrinsics.areEqual(status, "approved") && quota != null
                                        ? ", and your quota was set to ".concat(ByteUtils.formatBytes(quota.longValue())) : "") + ".",
                                        null, color, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                                composer.endReplaceGroup();
                            }
                            SpacerKt.Spacer(SizeModifiers.height(modifier, 4.0F), composer, 0);
                            AccountComponents.label("Ask an admin for more space", 0L, composer, 6, 2);
                            String message = (String) requestText.getValue();
                            Shape shape = AccountComponents.textFieldShape;
                            TextFieldColors textFieldColors = AccountComponents.textFieldColors(composer, 0);
                            Modifier fieldModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                            Object messageSetter = composer.rememberedValue();
                            // Remembered once with no key, like the password setter.
                            if (messageSetter == empty) {
                                messageSetter = new RequestTextSetter(requestText, (byte) 7);
                                composer.updateRememberedValue(messageSetter);
                            }
                            AccountComponents.textField(message, (Function1) messageSetter, fieldModifier, false, null, AccountComponents.requestHint, null, null, null, null, false, 5, 3, shape,
                                    textFieldColors, composer, 12583344, 905969664, 1310584);
                            // The counter works from a 128-character budget, so 100 typed
                            // characters give '28 characters left'. Only exactly 0 uses
                            // Palette.negative; longer text gives a negative count in the muted
                            // colour.
                            int remaining = 128 - ((String) requestText.getValue()).length();
                            String remainingText = remaining + " characters left";
                            TextStyle counterStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                            TextViews.text(remainingText, null, remaining == 0 ? Palette.negative : color, 0L, 0L, null, 0L, 0, false, 0, 0, counterStyle, composer, 0, 0,
                                    131066);
                            String sendLabel = ((Boolean) passwordState.getValue()).booleanValue() ? "Sending..." : "Send request";
                            // Send needs a non-blank message and no request in flight, so
                            // whitespace-only text keeps it disabled.
                            boolean canSend = !(Boolean) passwordState.getValue() && !StringsKt.isBlank((String) requestText.getValue());
                            // The send action is keyed on session, emailState and api. It gets
                            // requestText, the pending-request State and the busy flag, in a
                            // different argument order from the withdraw action.
                            boolean sendChanged = composer.changedInstance(session) | composer.changed(emailState) | composer.changedInstance(api);
                            Object onSend = composer.rememberedValue();
                            if (sendChanged || onSend == empty) {
                                StorageRequestAction send = new StorageRequestAction(api, emailState, requestText, nameState, session, passwordState);
                                composer.updateRememberedValue(send);
                                onSend = send;
                            }
                            AccountComponents.submitButton(sendLabel, canSend, (Function0) onSend, composer, 0, 0);
                            composer.endReplaceGroup();
                        }
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Function2 holder = (Function2) contentState;
                Function0 notices = (Function0) uiState;
                List storage = (List) sourceState;
                Function1 severity = (Function1) callbackState;
                LazyItemScope itemScope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int flags = (Integer) p3;
                // The same null check on the item scope as in the other branches.
                itemScope.getClass();
                if (composer.shouldExecute((flags & 17) != 16, flags & 1)) {
                    boolean holderChanged = composer.changedInstance(holder);
                    boolean changed = holderChanged | composer.changedInstance(session);
                    boolean inputsChanged = changed | composer.changed(emailState) | composer.changedInstance(notices) | composer.changedInstance(storage);
                    // RootContent is rebuilt when any of the seven keyed inputs changes: holder,
                    // session, emailState, notices, storage, nameState or severity. The three
                    // other States go in without being keys.
                    boolean invalidated = inputsChanged | composer.changed(nameState) | composer.changed(severity);
                    Object remembered = composer.rememberedValue();
                    if (invalidated || remembered == empty) {
                        RootContent root = new RootContent(session, severity, emailState, holder, this.errorState, this.passwordState, this.creatingState, nameState, notices, storage);
                        composer.updateRememberedValue(root);
                        remembered = root;
                    }
                    // The remembered RootContent is passed as the section's Function0.
                    AccountComponents.section("Root", 0, (Function0) remembered, composer, 54);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
