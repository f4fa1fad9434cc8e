package unnamed;

import party.magicalgirl.share.R;

/**
 * Composable lambda whose body is chosen by variant: 0 is the sort and folder menu, 1 the status
 * panel, 2 the selection menu, and any other value the file details column. The five fields hold
 * different types per variant, so each case casts them as its constructor stored them.
 */
public final class FileListComposable implements ThreeArgFunction {
    public final byte variant;

    public final Object callbackA;
    public final Object nameOrText;
    public final Object stateOne;
    public final Object stateTwo;
    public final Object extra;

    public FileListComposable(Action callbackA, Object nameOrText, Object stateOne, Object stateTwo, Object extra, byte variant) {
        this.variant = variant;
        this.callbackA = callbackA;
        this.nameOrText = nameOrText;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.extra = extra;
    }

    /**
     * Stores variant 3, which invoke handles in the default branch. The entry goes to stateTwo and
     * the state to stateOne.
     */
    public FileListComposable(String text, FileEntry entry, Action onClick, State isExpanded, OneArgFunction onOpen) {
        this.variant = 3;
        this.nameOrText = text;
        this.stateTwo = entry;
        this.callbackA = onClick;
        this.stateOne = isExpanded;
        this.extra = onOpen;
    }

    /**
     * Here callbackA holds an ErrorInfo, not an Action. Only case 1 reads it that way.
     */
    public FileListComposable(ErrorInfo error, String name, OneArgFunction onBack, State text, RetryHandler onRetry) {
        this.variant = 1;
        this.callbackA = error;
        this.nameOrText = name;
        this.stateTwo = onBack;
        this.stateOne = text;
        this.extra = onRetry;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object intArg) {
        byte variant = this.variant;
        EmptyMarker emptyMarker = ComposerCompanion.empty;
        ComposeKey nodeFactory = Keys.nodeFactory;
        VerticalArrangement arrangement = Arrangements.vertical;
        Dimens dimens = Dimens.base;
        Unit unit = Unit.INSTANCE;
        Object extra = this.extra;
        Object stateOne = this.stateOne;
        Object callbackA = this.callbackA;
        Object stateTwo = this.stateTwo;
        Object nameOrText = this.nameOrText;

        switch (variant) {
            case 0: {
                Action onBulkAction = (Action) callbackA;
                FileItem fileRecord = (FileItem) nameOrText;
                ReadableState currentSort = (State) stateOne;
                ReadableState isSortAscending = (State) stateTwo;
                State newFolderState = (State) extra;
                ColumnScope columnScope = (ColumnScope) firstArg;
                Scope scope = (Scope) secondArg;
                int bitfield = (Integer) intArg;
                // shouldExecute is false only when bit 16 is set and bit 1 is clear. For example,
                // 16 gives false, while 17 and 0 give true.
                boolean shouldExecute = (bitfield & 17) != 16;
                if (!scope.shouldCompose(bitfield & 1, shouldExecute)) {
                    scope.skipToGroupEnd();
                } else {
                    scope.startGroup(-1282355633);

                    for (SortOption value : (Iterable<SortOption>) SortOption.entries) {
                        SortOption selectedOption = (SortOption) currentSort.getValue();
                        String text = value.name();
                        boolean selected = value == selectedOption;
                        // Only the selected option gets an arrow: up when ascending, down
                        // otherwise. All other options get null.
                        Integer drawableId = selected ? (((Boolean) isSortAscending.getValue()).booleanValue() ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down) : null;
                        // The non-short-circuit | runs every changed check on every pass, whatever
                        // the earlier ones return.
                        boolean changed = scope.changedInstance(fileRecord) | scope.changedInt(value.ordinal()) | scope.changed(currentSort) | scope.changed(isSortAscending);
                        Object it = scope.rememberedValue();
                        // The toggle is rebuilt when any input changed or nothing is stored yet,
                        // so it never holds an earlier option or state.
                        if (changed || it == emptyMarker) {
                            Object toggle = new FolderAction(fileRecord, value, currentSort, isSortAscending, (byte)3);
                            scope.updateRememberedValue(toggle);
                            it = toggle;
                        }
                        Pack.menuItem(text, selected, false, false, drawableId, (Action) it, scope, 0, 12);
                    }
                    scope.endGroup(false);

                    Object action = scope.rememberedValue();
                    if (action == emptyMarker) {
                        action = new CreateFolderAction(newFolderState, (byte)27);
                        scope.updateRememberedValue(action);
                    }
                    Pack.menuItem("New folder", false, false, false, null, (Action) action, scope, 196614, 30);

                    Pack.menuItem("Upload", true, false, false, null, onBulkAction, scope, 54, 28);
                }
                return unit;
            }

            case 1: {
                ErrorInfo error = (ErrorInfo) callbackA;
                String name = (String) nameOrText;
                OneArgFunction onBack = (OneArgFunction) stateTwo;
                ReadableState text = (State) stateOne;
                RetryHandler onRetry = (RetryHandler) extra;
                Modifier modifier = (Modifier) firstArg;
                Scope scope = (Scope) secondArg;
                int bitfield = (Integer) intArg;
                boolean shouldExecute = (bitfield & 17) != 16;
                if (!scope.shouldCompose(bitfield & 1, shouldExecute)) {
                    scope.skipToGroupEnd();
                } else {
                    Meta padding = ByteUtils.padding(dimens, 16f);
                    LayoutPolicy columnPolicy = Layouts.column(arrangement, Defaults.horizontalStart, scope, 0);

                    // Long.hashCode folds the 64-bit key into an int. For example, 0x1_0000_0002
                    // gives 3.
                    int identityHash = Long.hashCode(scope.keyHash);
                    Layout stateLocals = scope.currentLocals();

                    Meta p12 = Modifiers.materialize(scope, padding);

                    scope.startNode();
                    // A new node is created only while inserting. On later passes the existing
                    // node is reused.
                    if (scope.inserting) {
                        scope.createNode(nodeFactory);
                    } else {
                        scope.useNode();
                    }

                    Pack.set(Defaults.setPolicy, scope, columnPolicy);
                    Pack.set(Defaults.setLocals, scope, stateLocals);
                    Integer hash = identityHash;
                    Pack.set(Defaults.setKeyHash, scope, hash);
                    Pack.applyUpdates(scope);
                    Pack.set(Defaults.setModifier, scope, p12);

                    String status = (String) text.getValue();
                    Texts.title(status, scope, 0);

                    // The retry and back buttons are composed only when error is null. Back to
                    // Root also needs a non-null name.
                    if (error == null) {
                        scope.startGroup(1782787578);
                        Object next = scope.rememberedValue();
                        if (next == emptyMarker) {
                            next = new RetryAction(onRetry, (byte)19);
                            scope.updateRememberedValue(next);
                        }
                        Texts.textButton("Try again", false, 0L, 0L, (Action) next, scope, 24582, 14);

                        if (name != null) {
                            scope.startGroup(1782915298);
                            Spacers.spacer(scope, SizeModifiers.height(dimens, 8f));
                            boolean changed2 = scope.changed(onBack);
                            Object next2 = scope.rememberedValue();
                            // BackAction is rebuilt whenever onBack changes, so the button always
                            // calls the current callback.
                            if (changed2 || next2 == emptyMarker) {
                                next2 = new BackAction(onBack, (byte)1);
                                scope.updateRememberedValue(next2);
                            }

                            Texts.textButton("Back to Root", false, 0L, 0L, (Action) next2, scope, 6, 14);
                            scope.endGroup(false);

                        } else {
                            // The empty group in the branch not taken keeps a group at this
                            // position whichever branch runs.
                            scope.startGroup(1783109420);
                            scope.endGroup(false);
                        }

                        scope.endGroup(false);
                    } else {
                        scope.startGroup(1783143148);
                        scope.endGroup(false);
                    }

                    // Closes the node opened by startNode above.
                    scope.endGroup(true);
                }
                return unit;
            }

            case 2: {
                Action onSelectAll = (Action) callbackA;
                Action onDownload = (Action) nameOrText;
                Action onMoveTo = (Action) stateOne;
                Action onDelete = (Action) stateTwo;
                Action onClear = (Action) extra;
                ColumnScope columnScope = (ColumnScope) firstArg;
                Scope scope = (Scope) secondArg;
                int bitfield = (Integer) intArg;
                boolean shouldExecute = (bitfield & 17) != 16;
                // The five items are fixed and always composed in this order.
                if (scope.shouldCompose(bitfield & 1, shouldExecute)) {
                    Pack.menuItem("All", false, false, false, null, onSelectAll, scope, 6, 30);
                    Pack.menuItem("Download", false, false, false, null, onDownload, scope, 6, 30);
                    Pack.menuItem("Move to…", false, false, false, null, onMoveTo, scope, 6, 30);
                    Pack.menuItem("Delete", false, true, false, null, onDelete, scope, 390, 26);
                    Pack.menuItem("Clear", false, false, false, null, onClear, scope, 6, 30);
                } else {
                    scope.skipToGroupEnd();
                }
                return unit;
            }

            default: {
                String label = (String) nameOrText;
                FileEntry entry = (FileEntry) stateTwo;
                Action onClick = (Action) callbackA;
                ReadableState title = (State) stateOne;
                OneArgFunction onOpen = (OneArgFunction) extra;
                Modifier modifier = (Modifier) firstArg;
                Scope scope = (Scope) secondArg;
                int bitfield = (Integer) intArg;
                boolean shouldExecute = (bitfield & 17) != 16;
                if (!scope.shouldCompose(bitfield & 1, shouldExecute)) {
                    scope.skipToGroupEnd();
                } else {
                    Meta padding = ByteUtils.padding(dimens, 16f);
                    LayoutPolicy columnPolicy = Layouts.column(arrangement, Defaults.horizontalStart, scope, 0);

                    int identityHash = Long.hashCode(scope.keyHash);
                    Layout stateLocals = scope.currentLocals();

                    Meta p12 = Modifiers.materialize(scope, padding);

                    scope.startNode();
                    if (scope.inserting) {
                        scope.createNode(nodeFactory);
                    } else {
                        scope.useNode();
                    }

                    Pack.set(Defaults.setPolicy, scope, columnPolicy);
                    Pack.set(Defaults.setLocals, scope, stateLocals);
                    Integer hash = identityHash;
                    Pack.set(Defaults.setKeyHash, scope, hash);
                    Pack.applyUpdates(scope);
                    Pack.set(Defaults.setModifier, scope, p12);

                    Texts.title((String) title.getValue(), scope, 0);

                    // The label section and its spacer are composed only for a non-null label.
                    if (label != null) {
                        scope.startGroup(159298656);
                        Texts.section(null, Texts.composable(1315209278, new ContentFunction(onOpen, label), scope), scope, 48);

                        Spacers.spacer(scope, SizeModifiers.height(dimens, 16f));
                        scope.endGroup(false);
                    } else {
                        scope.startGroup(159570619);
                        scope.endGroup(false);
                    }

                    // entry must be non-null because it is dereferenced here. The link section is
                    // shown only while downloadUrl is null.
                    if (entry.downloadUrl == null) {
                        scope.startGroup(159636091);
                        Texts.section(null, Texts.composable(1375167783, new LinkAction(entry, (byte)6), scope), scope, 48);
                        Spacers.spacer(scope, SizeModifiers.height(dimens, 16f));
                        scope.endGroup(false);
                    } else {
                        scope.startGroup(160128123);
                        scope.endGroup(false);
                    }

                    // The entry row is always composed, after the optional sections.
                    Modifiers.fileEntryRow(entry, onClick, scope, 0);

                    scope.endGroup(true);
                }
                return unit;
            }
        }
    }
}
