/*
 * Shows a per-file action sheet and, driven by a remembered page state, swaps it for a rename,
 * move, encrypt or delete dialog. showFileMenu reads a messenger, the app, a share controller and
 * an encrypt handler from composition locals. It keys the page state to the file id, so a
 * different file starts back at the menu. Every callback is cached with rememberedValue and
 * rebuilt only when the inputs it is checked against change. Rename, Move, Encrypt and Delete
 * options hold SetStateAction objects built on that page state, and each dialog receives a cached
 * object that does the work. launchAction runs an AccountTask on a shared main-thread scope.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import party.magicalgirl.share.FairyshareApp;

// Action sheet for a single file and the dialogs it opens.
public abstract class FileActionMenus {
    /**
     * Shared by every launchAction call. Its SupervisorJob keeps one failing child from cancelling
     * the scope or the other children.
     */
    public static final CoroutineScope scope;

    static {
        CompletableJob job = SupervisorKt.SupervisorJob((Job) null);
        // Main.immediate: a launch made while already on the main thread starts without being
        // dispatched again.
        scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain().getImmediate()));
    }

    /**
     * changed carries the caller's flags. The restart registered at the end re-invokes this
     * function with the same arguments, so only this group is recomposed.
     */
    public static final void showFileMenu(AccountManager account, FileEntry file,
                                          Function0 onDismiss, Function1 onDone,
                                          Composer composer, int changed) {
        String id = file.id;
        String name = file.name;
        // Pairs with endRestartGroup at the bottom; every path that does not throw reaches it.
        composer.startRestartGroup(567550063);
        // account, file and onDone each get a 3-bit slot: changedInstance sets 4, 32 or 2048 when the
        // argument changed and 2, 16 or 1024 when it did not; onDone sits in bits 10-12 (mask
        // 0x1c00).
        int dirty = changed | (composer.changedInstance(account) ? 4 : 2) | (composer.changedInstance(file) ? 32 : 16) | (composer.changedInstance(onDone) ? 2048 : 1024);
        // Never reassigned, so the onDone term in the later checks is true exactly when onDone's
        // slot reads 2048.
        boolean onDoneFlag = true;
        // 0x493 keeps bit 0 plus the low bit of four slots; it equals 1170 (2+16+128+1024) only
        // when bit 0 is clear and every slot holds the unchanged value, and only then is the body
        // skipped through skipToGroupEnd.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Function1 messenger = (Function1) composer.consume(MessageLocals.localMessenger);
            FairyshareApp app = AppLocals.currentApp(composer);
            ShareController shareController = (ShareController) composer.consume(ShareLocals.localShareController);
            Function1 encryptHandler = (Function1) composer.consume(EncryptLocals.localEncryptHandler);
            // Turns the encryption state into Compose State. A status change then recomposes this
            // function, which re-evaluates the Encrypt option and the inputs to EncryptFileTask.
            State encryptionStatus = SnapshotStateKt.collectAsState(app.getEncryption().getState(), null, composer, 0, 1);
            // Identifies this file for sharing: type File, plus its id and name.
            ShareTarget target = new ShareTarget(ShareTargetType.File, id, name);
            // The page state is remembered against the id. A changed id, or the first composition,
            // creates a fresh state at Menu, so switching files closes any open dialog.
            boolean idChanged = composer.changed(id);
            Object pageValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (idChanged || pageValue == empty) {
                pageValue = SnapshotStateKt.mutableStateOf(FileMenuPage.Menu, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(pageValue);
            }
            MutableState page = (MutableState) pageValue;
            // 0: menu, 1: rename, 2: move, 3: encrypt, 4: delete
            int ordinal = ((FileMenuPage) page.getValue()).ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            // Any other page closes its group and throws, so no restart block is
                            // registered on this path.
                            if (ordinal != 4) {
                                composer.startReplaceGroup(-45216175);
                                composer.endReplaceGroup();
                                throw new NoWhenBranchMatchedException();
                            }
                            composer.startReplaceGroup(-45122747);
                            // For a file named a.txt this reads "Delete a.txt? It can't be undone,
                            // and its share links stop working."
                            String message = "Delete " + name + "? It can't be undone, and its share links stop working.";
                            // onDone counts as changed only when its slot reads exactly 2048; it
                            // is not passed through changedInstance again.
                            boolean invalid = composer.changedInstance(account) | composer.changedInstance(file) | composer.changed(messenger) | ((dirty & 0x1c00) != 2048 ? false : onDoneFlag);
                            // The delete object is rebuilt only when account, file or messenger
                            // changes, or when onDone is flagged as changed; otherwise the
                            // remembered one is reused.
                            Object onConfirm = composer.rememberedValue();
                            if (invalid || onConfirm == empty) {
                                DeleteFileTask task = new DeleteFileTask(account, file, messenger, onDismiss, onDone, null);
                                composer.updateRememberedValue(task);
                                onConfirm = task;
                            }
                            // The labels passed are the title, the message, "Delete" for the
                            // button and "Deleting..." for the busy state.
                            FileSheets.confirmDialog("Delete file?", message, "Delete", "Deleting...", false, onDismiss, (Function1) onConfirm, composer, 200070, 16);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-45148137);
                            // concat puts the name first, so a.txt gives "a.txt is replaced by an
                            // encrypted copy...".
                            String message = name.concat(" is replaced by an encrypted copy that only you can open, and only in this app. It can't be shared or opened on the website, and any links to it stop working. Your storage needs room for both copies while this happens.");
                            // EncryptFileTask takes no onDone, so onDone is left out of this
                            // check. A change in encryption status or in the encrypt handler
                            // rebuilds it.
                            boolean invalid = composer.changedInstance(app) | composer.changedInstance(file) | composer.changed(messenger) | composer.changed(encryptionStatus) | composer.changed(encryptHandler);
                            Object onConfirm = composer.rememberedValue();
                            if (invalid || onConfirm == empty) {
                                EncryptFileTask task = new EncryptFileTask(onDismiss, encryptHandler, app, file, messenger, encryptionStatus, null);
                                composer.updateRememberedValue(task);
                                onConfirm = task;
                            }
                            FileSheets.confirmDialog("Encrypt this file?", message, "Encrypt", "...", false, onDismiss, (Function1) onConfirm, composer, 224646, 0);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.startReplaceGroup(-45160846);
                        // The picker gets the account's API client, a title such as "Move a.txt",
                        // and the file's current folder as its starting point. MoveFileTask is its
                        // two-argument pick callback.
                        FilesApiClient api = account.getApi();
                        String title = "Move ".concat(name);
                        String folderId = file.folderId;
                        boolean invalid = composer.changedInstance(account) | composer.changedInstance(file) | composer.changed(messenger) | ((dirty & 0x1c00) != 2048 ? false : onDoneFlag);
                        Object onPick = composer.rememberedValue();
                        if (invalid || onPick == empty) {
                            MoveFileTask task = new MoveFileTask(account, file, messenger, onDismiss, onDone, null);
                            composer.updateRememberedValue(task);
                            onPick = task;
                        }
                        FileSheets.folderPicker(api, title, folderId, null, onDismiss, (Function2) onPick, composer, 24576, 8);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(-45170992);
                    // Prefills the rename dialog with the current name. The submit callback is a
                    // FileDialogTask built from account, file, onDismiss and onDone.
                    String currentName = file.name;
                    boolean invalid = composer.changedInstance(account) | composer.changedInstance(file) | ((dirty & 0x1c00) != 2048 ? false : onDoneFlag);
                    Object onSubmit = composer.rememberedValue();
                    if (invalid || onSubmit == empty) {
                        FileDialogTask task = new FileDialogTask(account, file, onDismiss, onDone, null, (byte) 5);
                        composer.updateRememberedValue(task);
                        onSubmit = task;
                    }
                    FileSheets.textInputDialog("Rename file", currentName, "Rename", 0, onDismiss, (Function2) onSubmit, composer, 24966, 8);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(-45216941);
                String title = file.name;
                // The subtitle joins size and date with a middle dot; size text S and date text D
                // give "S · D".
                String sizeText = ByteUtils.formatBytes(file.size);
                String dateText = DateFormats.format(file.modifiedAt);
                String subtitle = new StringBuilder(sizeText).append(" \u00b7 ").append(dateText).toString();
                composer.startReplaceGroup(-45212151);
                // Options collect into a list builder, which CollectionsKt.build turns into the
                // read-only list handed to the sheet.
                List options = CollectionsKt.createListBuilder();
                // Share and Manage links appear only for unencrypted files. Both use
                // ShareOptionAction on the same controller and target and differ only in kind, 0
                // versus 1.
                if (!FileEntryChecks.isEncrypted(file)) {
                    composer.startReplaceGroup(-909647698);
                    boolean shareInvalid = composer.changedInstance(shareController) | composer.changedInstance(target);
                    Object share = composer.rememberedValue();
                    if (shareInvalid || share == empty) {
                        share = new ShareOptionAction(shareController, target, onDismiss, (byte) 0);
                        composer.updateRememberedValue(share);
                    }
                    Function0 onShare = (Function0) share;
                    options.add(new SheetOption("Share", false, onShare));
                    boolean linksInvalid = composer.changedInstance(shareController) | composer.changedInstance(target);
                    Object links = composer.rememberedValue();
                    if (linksInvalid || links == empty) {
                        links = new ShareOptionAction(shareController, target, onDismiss, (byte) 1);
                        composer.updateRememberedValue(links);
                    }
                    Function0 onLinks = (Function0) links;
                    options.add(new SheetOption("Manage links", false, onLinks));
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-909200833);
                    composer.endReplaceGroup();
                }
                // Download is listed for every file, encrypted or not.
                boolean downloadInvalid = composer.changedInstance(app) | composer.changedInstance(file) | composer.changed(messenger);
                Object download = composer.rememberedValue();
                if (downloadInvalid || download == empty) {
                    AppFileAction action = new AppFileAction(app, file, messenger, onDismiss, (byte) 2);
                    composer.updateRememberedValue(action);
                    download = action;
                }
                Function0 onDownload = (Function0) download;
                options.add(new SheetOption("Download", false, onDownload));
                // Rename, Move, Encrypt and Delete depend only on page, so they are rebuilt only
                // when page is replaced, which happens when the id changes.
                boolean renamePageInvalid = composer.changed(page);
                Object rename = composer.rememberedValue();
                if (renamePageInvalid || rename == empty) {
                    rename = new SetStateAction(page, (byte) 10);
                    composer.updateRememberedValue(rename);
                }
                Function0 onRename = (Function0) rename;
                options.add(new SheetOption("Rename", false, onRename));
                boolean movePageInvalid = composer.changed(page);
                Object move = composer.rememberedValue();
                if (movePageInvalid || move == empty) {
                    move = new SetStateAction(page, (byte) 11);
                    composer.updateRememberedValue(move);
                }
                Function0 onMove = (Function0) move;
                options.add(new SheetOption("Move to\u2026", false, onMove));
                // Encrypt is listed only for an unencrypted file while encryption is unlocked or
                // locked (unlocking comes first); in any other status the option is left out entirely.
                if (!FileEntryChecks.isEncrypted(file) && (encryptionStatus.getValue() instanceof EncryptionUnlocked || Intrinsics.areEqual(encryptionStatus.getValue(), EncryptionLocked.INSTANCE))) {
                    composer.startReplaceGroup(-908671105);
                    boolean encryptPageInvalid = composer.changed(page);
                    Object encrypt = composer.rememberedValue();
                    if (encryptPageInvalid || encrypt == empty) {
                        encrypt = new SetStateAction(page, (byte) 12);
                        composer.updateRememberedValue(encrypt);
                    }
                    Function0 onEncrypt = (Function0) encrypt;
                    options.add(new SheetOption("Encrypt\u2026", false, onEncrypt));
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-908578849);
                    composer.endReplaceGroup();
                }
                boolean deletePageInvalid = composer.changed(page);
                Object delete = composer.rememberedValue();
                if (deletePageInvalid || delete == empty) {
                    delete = new SetStateAction(page, (byte) 13);
                    composer.updateRememberedValue(delete);
                }
                Function0 onDelete = (Function0) delete;
                // Delete is the only option created with true as its second argument.
                options.add(new SheetOption("Delete", true, onDelete));
                // Order for an unencrypted file while encryption is unlocked: Share, Manage links,
                // Download, Rename, Move to…, Encrypt…, Delete. An encrypted file gets only
                // Download, Rename, Move to… and Delete.
                List builtOptions = CollectionsKt.build(options);
                composer.endReplaceGroup();
                FileSheets.actionSheet(title, subtitle, builtOptions, onDismiss, composer, 3072);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // When Compose returns a scope, it receives a FileMenuRestart holding the original
        // arguments, including the unmodified changed value.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new FileMenuRestart(account, file, onDismiss, onDone, changed, (byte) 0));
        }
    }

    /**
     * Returns right after launching. The AccountTask runs on the shared scope with default start,
     * and the returned Job is not kept.
     */
    public static final void launchAction(AccountManager account) {
        AccountTask task = new AccountTask(account, null, (byte) 0);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
    }
}
