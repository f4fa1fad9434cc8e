package unnamed;

import party.magicalgirl.share.FairyshareApp;

// Action sheet for a single file and the dialogs it opens.
public abstract class FileActionMenus {
    /**
     * Created once per class load, so work launched here is not tied to any one composition of the
     * menu.
     */
    public static final k70 scope;

    static {
        kk3 job = nl1.g();
        de0 dispatchers = pi0.a;
        scope = li1.h(cn.I(job, xw1.a.o));
    }

    public static final void showFileMenu(AccountManager account, FileEntry file,
                                          c51 onDismiss, e51 onDone,
                                          l61 composer, int changed) {
        String id = file.id;
        String name = file.name;
        composer.W(567550063);
        // account, file and onDone each get a 3-bit slot: composer.h sets 4, 32 or 2048 when the
        // argument changed and 2, 16 or 1024 when it did not; onDone sits in bits 10-12 (mask
        // 0x1c00).
        int dirty = changed | (composer.h(account) ? 4 : 2) | (composer.h(file) ? 32 : 16) | (composer.h(onDone) ? 2048 : 1024);
        boolean onDoneFlag = true;
        // 0x493 keeps bit 0 plus the low bit of four slots; it equals 1170 (2+16+128+1024) only
        // when bit 0 is clear and every slot holds the unchanged value, and only then is the body
        // skipped through Q.
        if (composer.N(dirty & 1, (dirty & 0x493) != 1170)) {
            e51 messenger = (e51) composer.j(MessageLocals.localMessenger);
            FairyshareApp app = AppLocals.currentApp(composer);
            ShareController shareController = (ShareController) composer.j(ShareLocals.localShareController);
            e51 encryptHandler = (e51) composer.j(EncryptLocals.localEncryptHandler);
            s62 encryptionStatus = ls2.I(app.encryption().state, composer);
            ShareTarget target = new ShareTarget(ShareTargetType.File, id, name);
            boolean idChanged = composer.f(id);
            Object pageValue = composer.K();
            mh empty = y30.a;
            // The page is rebuilt at Menu whenever the file id changes, so a different file never
            // opens on a rename, move, encrypt or delete page.
            if (idChanged || pageValue == empty) {
                pageValue = mj1.D(FileMenuPage.Menu);
                composer.f0(pageValue);
            }
            s62 page = (s62) pageValue;
            // 0: menu, 1: rename, 2: move, 3: encrypt, 4: delete
            int ordinal = ((FileMenuPage) page.getValue()).ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            // Any other page closes its group and returns early, so no restart
                            // block is registered on this path.
                            if (ordinal != 4) {
                                composer.V(-45216175);
                                composer.p(false);
                                db0.a();
                                return;
                            }
                            composer.V(-45122747);
                            String message = "Delete " + name + "? It can't be undone, and its share links stop working.";
                            // onDone counts as changed only when its slot reads exactly 2048; it
                            // is not passed through composer.h again.
                            boolean invalid = composer.h(account) | composer.h(file) | composer.f(messenger) | ((dirty & 0x1c00) != 2048 ? false : onDoneFlag);
                            Object onConfirm = composer.K();
                            // The task is reused across recompositions and rebuilt only when a
                            // keyed input changed or nothing was stored yet.
                            if (invalid || onConfirm == empty) {
                                DeleteFileTask task = new DeleteFileTask(account, file, messenger, onDismiss, onDone, null);
                                composer.f0(task);
                                onConfirm = task;
                            }
                            FileSheets.confirmDialog("Delete file?", message, "Delete", "Deleting...", false, onDismiss, (e51) onConfirm, composer, 200070, 16);
                            composer.p(false);
                        } else {
                            composer.V(-45148137);
                            String message = name.concat(" is replaced by an encrypted copy that only you can open, and only in this app. It can't be shared or opened on the website, and any links to it stop working. Your storage needs room for both copies while this happens.");
                            // The encrypt task is also keyed on encryption status and the handler,
                            // so a status change gives the dialog a task built with the current
                            // state.
                            boolean invalid = composer.h(app) | composer.h(file) | composer.f(messenger) | composer.f(encryptionStatus) | composer.f(encryptHandler);
                            Object onConfirm = composer.K();
                            if (invalid || onConfirm == empty) {
                                EncryptFileTask task = new EncryptFileTask(onDismiss, encryptHandler, app, file, messenger, encryptionStatus, null);
                                composer.f0(task);
                                onConfirm = task;
                            }
                            FileSheets.confirmDialog("Encrypt this file?", message, "Encrypt", "...", false, onDismiss, (e51) onConfirm, composer, 224646, 0);
                            composer.p(false);
                        }
                    } else {
                        composer.V(-45160846);
                        FilesApiClient api = account.api;
                        String title = "Move ".concat(name);
                        String folderId = file.folderId;
                        // Same keys as delete; the move task is rebuilt for a new account, file,
                        // messenger or onDone.
                        boolean invalid = composer.h(account) | composer.h(file) | composer.f(messenger) | ((dirty & 0x1c00) != 2048 ? false : onDoneFlag);
                        Object onPick = composer.K();
                        if (invalid || onPick == empty) {
                            MoveFileTask task = new MoveFileTask(account, file, messenger, onDismiss, onDone, null);
                            composer.f0(task);
                            onPick = task;
                        }
                        FileSheets.folderPicker(api, title, folderId, null, onDismiss, (s51) onPick, composer, 24576, 8);
                        composer.p(false);
                    }
                } else {
                    composer.V(-45170992);
                    String currentName = file.name;
                    boolean invalid = composer.h(account) | composer.h(file) | ((dirty & 0x1c00) != 2048 ? false : onDoneFlag);
                    Object onSubmit = composer.K();
                    if (invalid || onSubmit == empty) {
                        FileDialogTask task = new FileDialogTask(account, file, onDismiss, onDone, null, (byte) 5);
                        composer.f0(task);
                        onSubmit = task;
                    }
                    FileSheets.textInputDialog("Rename file", currentName, "Rename", 0, onDismiss, (s51) onSubmit, composer, 24966, 8);
                    composer.p(false);
                }
            } else {
                bh3 status = encryptionStatus;
                composer.V(-45216941);
                String title = file.name;
                String sizeText = cr.H(file.size);
                String dateText = DateLabels.format(file.modifiedAt);
                String subtitle = new StringBuilder(sizeText).append(" \u00b7 ").append(dateText).toString();
                composer.V(-45212151);
                zs1 options = fk.M();
                // Share and Manage links are offered only for files that are not encrypted, in
                // line with the encrypt dialog text saying encrypted copies can't be shared.
                if (!FileEntryChecks.isEncrypted(file)) {
                    composer.V(-909647698);
                    boolean shareInvalid = composer.h(shareController) | composer.h(target);
                    Object share = composer.K();
                    if (shareInvalid || share == empty) {
                        share = new ShareOptionAction(shareController, target, onDismiss, (byte) 0);
                        composer.f0(share);
                    }
                    c51 onShare = (c51) share;
                    options.add(new SheetOption("Share", false, onShare));
                    boolean linksInvalid = composer.h(shareController) | composer.h(target);
                    Object links = composer.K();
                    if (linksInvalid || links == empty) {
                        links = new ShareOptionAction(shareController, target, onDismiss, (byte) 1);
                        composer.f0(links);
                    }
                    c51 onLinks = (c51) links;
                    options.add(new SheetOption("Manage links", false, onLinks));
                    composer.p(false);
                } else {
                    composer.V(-909200833);
                    composer.p(false);
                }
                // Download is listed for every file, encrypted or not.
                boolean downloadInvalid = composer.h(app) | composer.h(file) | composer.f(messenger);
                Object download = composer.K();
                if (downloadInvalid || download == empty) {
                    AppFileAction action = new AppFileAction(app, file, messenger, onDismiss, (byte) 2);
                    composer.f0(action);
                    download = action;
                }
                c51 onDownload = (c51) download;
                options.add(new SheetOption("Download", false, onDownload));
                // Page-switch actions are keyed only on the page state, so they stay the same for
                // a new file while the id is unchanged.
                boolean renamePageInvalid = composer.f(page);
                Object rename = composer.K();
                if (renamePageInvalid || rename == empty) {
                    rename = new SetStateAction(page, (byte) 10);
                    composer.f0(rename);
                }
                c51 onRename = (c51) rename;
                options.add(new SheetOption("Rename", false, onRename));
                boolean movePageInvalid = composer.f(page);
                Object move = composer.K();
                if (movePageInvalid || move == empty) {
                    move = new SetStateAction(page, (byte) 11);
                    composer.f0(move);
                }
                c51 onMove = (c51) move;
                options.add(new SheetOption("Move to\u2026", false, onMove));
                // Encrypt is listed only for an unencrypted file while the status is Ready or
                // Idle; in any other status the option is left out entirely.
                if (!FileEntryChecks.isEncrypted(file) && ((EncryptionStatus) status.getValue() instanceof EncryptionStatusReady || mi1.g((EncryptionStatus) status.getValue(), EncryptionStatusIdle.INSTANCE))) {
                    composer.V(-908671105);
                    boolean encryptPageInvalid = composer.f(page);
                    Object encrypt = composer.K();
                    if (encryptPageInvalid || encrypt == empty) {
                        encrypt = new SetStateAction(page, (byte) 12);
                        composer.f0(encrypt);
                    }
                    c51 onEncrypt = (c51) encrypt;
                    options.add(new SheetOption("Encrypt\u2026", false, onEncrypt));
                    composer.p(false);
                } else {
                    composer.V(-908578849);
                    composer.p(false);
                }
                boolean deletePageInvalid = composer.f(page);
                Object delete = composer.K();
                if (deletePageInvalid || delete == empty) {
                    delete = new SetStateAction(page, (byte) 13);
                    composer.f0(delete);
                }
                c51 onDelete = (c51) delete;
                // Delete is the only option built with true as its second argument.
                options.add(new SheetOption("Delete", true, onDelete));
                zs1 builtOptions = fk.F(options);
                composer.p(false);
                FileSheets.actionSheet(title, subtitle, builtOptions, onDismiss, composer, 3072);
                composer.p(false);
            }
        } else {
            composer.Q();
        }
        // The restart block keeps the original arguments and changed flags, so a later
        // recomposition re-enters with the same inputs.
        qt2 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new FileMenuRestart(account, file, onDismiss, onDone, changed, (byte) 0);
        }
    }

    /**
     * The task is launched in the shared scope and the returned value is discarded, so callers
     * cannot wait for it.
     */
    public static final void launchAction(AccountManager account) {
        AccountTask task = new AccountTask(account, null, (byte) 0);
        fk.g0(scope, null, null, task, 3);
    }
}
