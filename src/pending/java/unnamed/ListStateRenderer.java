package unnamed;

import java.util.Comparator;
import java.util.List;

/**
 * Renders one of two layouts into the xp1 scope. Search mode adds error, loading and empty items,
 * then two result sections. Otherwise it adds loading, error and empty items, then sorted files
 * and sorted folders. Each optional item is added only when its condition holds, so several can
 * appear together.
 */
public final class ListStateRenderer implements e51 {
    public final boolean searchMode;
    public final e51 itemHandler;
    public final cw0 sortConfig;
    public final s62 searchStateFlow;
    public final s62 searchError;
    public final e51 detailHandler;
    public final s62 detailFlow;
    public final s62 leftSelection;
    public final s62 rightSelection;
    public final s62 loadingState;
    public final s62 errorState;
    public final String errorKey;
    public final zg2 retryAction;
    public final boolean showHeaders;
    public final s62 filterState;


    public ListStateRenderer(cw0 sortConfig, e51 itemHandler, e51 detailHandler, s62 searchStateFlow, s62 searchError, s62 detailFlow, s62 leftSelection, s62 rightSelection, s62 loadingState, s62 errorState, s62 filterState, zg2 retryAction, String errorKey, boolean searchMode, boolean showHeaders) {
        this.searchMode = searchMode;
        this.itemHandler = itemHandler;
        this.sortConfig = sortConfig;
        this.searchStateFlow = searchStateFlow;
        this.searchError = searchError;
        this.detailHandler = detailHandler;
        this.detailFlow = detailFlow;
        this.leftSelection = leftSelection;
        this.rightSelection = rightSelection;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.errorKey = errorKey;
        this.retryAction = retryAction;
        this.showHeaders = showHeaders;
        this.filterState = filterState;
    }

    @Override
    public final Object render(Object obj) {
        xp1 scope = (xp1) obj;
        scope.getClass();
        boolean searching = searchMode;
        e51 itemCallback = itemHandler;
        e51 detailCallback = detailHandler;
        s62 leftState = leftSelection;
        s62 rightState = rightSelection;
        // Search mode reads only the search flows. loadingState, errorState, sortConfig,
        // filterState and showHeaders are ignored on this path.
        if (searching) {
            m33 searchResult = (m33) searchStateFlow.getValue();
            String errorMessage = (String) searchError.getValue();
            h detailOpener = new h(detailCallback, detailFlow, (byte) 17);
            mc leftSelector = new mc(leftState, (byte) 15);
            mc rightSelector = new mc(rightState, (byte) 16);
            // The error item is added before any results, so it sits above whatever results also
            // exist.
            if (errorMessage != null) {
                r20 errorContent = new r20(errorMessage, (byte) 2);
                xp1.a(scope, "search-error", new RestartableLambda(880324922, true, errorContent));
            }
            // A null result shows the loading item only when there is no error. With an error,
            // only the error item appears.
            if (searchResult == null) {
                if (errorMessage == null) {
                    xp1.a(scope, "search-loading", q50.f);
                }
            } else {
                List list = searchResult.b;
                List list2 = searchResult.a;
                // The empty item is added when both lists are empty. Both sections are still added
                // below it, with size 0.
                if (list2.isEmpty() && list.isEmpty()) {
                    xp1.a(scope, "search-empty", q50.g);
                }
                JsonConfig keyConfig = new JsonConfig((byte) 17);
                int size = list.size();
                wa keys = new wa(keyConfig, list, (byte) 7);
                jx0 types = new jx0(list, (byte) 2);
                // Result list b is added first and pairs with detailOpener and leftSelector. List
                // a follows and pairs with itemCallback and rightSelector.
                mx0 content = new mx0(list, detailOpener, leftSelector, (byte) 0);
                scope.b(size, keys, types, new RestartableLambda(802480018, true, content));
                JsonConfig keyConfig2 = new JsonConfig((byte) 18);
                int size2 = list2.size();
                wa keys2 = new wa(keyConfig2, list2, (byte) 8);
                jx0 types2 = new jx0(list2, (byte) 3);
                mx0 content2 = new mx0(list2, itemCallback, rightSelector, (byte) 1);
                scope.b(size2, keys2, types2, new RestartableLambda(802480018, true, content2));
            }
        } else {
            u11 listState = (u11) loadingState.getValue();
            s62 errorFlow = errorState;
            // Loading shows only when neither a list state nor an error exists.
            if (listState == null && ((String) errorFlow.getValue()) == null) {
                xp1.a(scope, "loading", q50.d);
            }
            // The error item does not replace the list. When listState is also non-null, the files
            // and folders still follow it.
            if (((String) errorFlow.getValue()) != null) {
                FileListComposable errorContent = new FileListComposable(listState, errorKey, detailCallback, errorFlow, retryAction);
                xp1.a(scope, "error", new RestartableLambda(-1399403936, true, errorContent));
            }
            if (listState != null) {
                List fileItems = listState.b;
                nf1 source = zt1.a;

                fileItems.getClass();
                Comparator<String> CASE_INSENSITIVE_ORDER = String.CASE_INSENSITIVE_ORDER;
                CASE_INSENSITIVE_ORDER.getClass();
                // Files always use one fixed comparator. Only folders follow sortConfig.
                List filesSorted = mz.Q0(fileItems, new o11((byte) 13));
                List folderItems = listState.c;
                folderItems.getClass();

                cw0 config = sortConfig;

                Comparator comparator;
                // Ordinals 0 to 2 pick a comparator. Any other ordinal calls db0.a() and returns
                // null before either section is added, although loading or error items may already
                // be in the scope.
                switch (config.a.ordinal()) {
                    case 0:
                        CASE_INSENSITIVE_ORDER.getClass();
                        comparator = new o11((byte) 10);
                        break;
                    case 1:
                        comparator = new o11((byte) 11);
                        break;
                    case 2:
                        comparator = new o11((byte) 12);
                        break;
                    default:
                        db0.a();
                        return null;
                }
                // When config.b is false, the chosen order is reversed.
                if (!config.b) {
                    comparator = comparator.reversed();
                }
                comparator.getClass();
                List foldersSorted = mz.Q0(folderItems, comparator);
                // The empty item does not stop the two size-0 sections from being added.
                if (filesSorted.isEmpty() && foldersSorted.isEmpty()) {
                    xp1.a(scope, "empty", q50.e);
                }
                JsonConfig keyConfig3 = new JsonConfig((byte) 15);
                int size3 = filesSorted.size();
                wa keys3 = new wa(keyConfig3, filesSorted, (byte) 5);
                jx0 types3 = new jx0(filesSorted, (byte) 0);
                // One headers flag is shared by both sections.
                boolean headers = showHeaders;
                kx0 fileContent = new kx0(filesSorted, headers, detailCallback, leftState);
                scope.b(size3, keys3, types3, new RestartableLambda(802480018, true, fileContent));
                JsonConfig keyConfig4 = new JsonConfig((byte) 16);
                int size4 = foldersSorted.size();
                wa keys4 = new wa(keyConfig4, foldersSorted, (byte) 6);
                jx0 types4 = new jx0(foldersSorted, (byte) 1);
                lx0 folderContent = new lx0(foldersSorted, headers, filterState, itemCallback, rightState);
                scope.b(size4, keys4, types4, new RestartableLambda(802480018, true, folderContent));
            }
        }
        return Unit.a;
    }
}
