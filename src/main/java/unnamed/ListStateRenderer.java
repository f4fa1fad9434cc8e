package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import java.util.Comparator;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.StringCompanionObject;

/**
 * Renders one of two layouts into the LazyListScope. Search mode adds error, loading and empty items,
 * then two result sections. Otherwise it adds loading, error and empty items, then sorted files
 * and sorted folders. Each optional item is added only when its condition holds, so several can
 * appear together.
 */
public final class ListStateRenderer implements Function1 {
    public final boolean searchMode;
    public final Function1 itemHandler;
    public final SortConfig sortConfig;
    public final MutableState searchStateFlow;
    public final MutableState searchError;
    public final Function1 detailHandler;
    public final MutableState detailFlow;
    public final MutableState leftSelection;
    public final MutableState rightSelection;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final String errorKey;
    public final Function0 retryAction;
    public final boolean showHeaders;
    public final MutableState filterState;


    public ListStateRenderer(SortConfig sortConfig, Function1 itemHandler, Function1 detailHandler, MutableState searchStateFlow, MutableState searchError, MutableState detailFlow, MutableState leftSelection, MutableState rightSelection, MutableState loadingState, MutableState errorState, MutableState filterState, Function0 retryAction, String errorKey, boolean searchMode, boolean showHeaders) {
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
    public final Object invoke(Object obj) {
        LazyListScope scope = (LazyListScope) obj;
        scope.getClass();
        boolean searching = searchMode;
        Function1 itemCallback = itemHandler;
        Function1 detailCallback = detailHandler;
        MutableState leftState = leftSelection;
        MutableState rightState = rightSelection;
        // Search mode reads only the search flows. loadingState, errorState, sortConfig,
        // filterState and showHeaders are ignored on this path.
        if (searching) {
            SearchResponse searchResult = (SearchResponse) searchStateFlow.getValue();
            String errorMessage = (String) searchError.getValue();
            SearchFolderOpener detailOpener = new SearchFolderOpener(detailCallback, detailFlow, (byte) 17);
            SearchResultPicker leftSelector = new SearchResultPicker(leftState, (byte) 15);
            SearchResultPicker rightSelector = new SearchResultPicker(rightState, (byte) 16);
            // The error item is added before any results, so it sits above whatever results also
            // exist.
            if (errorMessage != null) {
                SearchErrorItem errorContent = new SearchErrorItem(errorMessage, (byte) 2);
                scope.item("search-error", null, (Function3) ComposableLambdaKt.composableLambdaInstance(880324922, true, errorContent));
            }
            // A null result shows the loading item only when there is no error. With an error,
            // only the error item appears.
            if (searchResult == null) {
                if (errorMessage == null) {
                    scope.item("search-loading", null, ComposableSingletons.searchLoading);
                }
            } else {
                List list = searchResult.folders;
                List list2 = searchResult.files;
                // The empty item is added when both lists are empty. Both sections are still added
                // below it, with size 0.
                if (list2.isEmpty() && list.isEmpty()) {
                    scope.item("search-empty", null, ComposableSingletons.noMatches);
                }
                JsonConfig keyConfig = new JsonConfig((byte) 17);
                int size = list.size();
                ListItemKey keys = new ListItemKey(keyConfig, list, (byte) 7);
                ListItemContentType types = new ListItemContentType(list, (byte) 2);
                // The folders are added first and pair with detailOpener and leftSelector. The
                // files follow and pair with itemCallback and rightSelector.
                mx0 content = new mx0(list, detailOpener, leftSelector, (byte) 0);
                scope.items(size, keys, types, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, content));
                JsonConfig keyConfig2 = new JsonConfig((byte) 18);
                int size2 = list2.size();
                ListItemKey keys2 = new ListItemKey(keyConfig2, list2, (byte) 8);
                ListItemContentType types2 = new ListItemContentType(list2, (byte) 3);
                mx0 content2 = new mx0(list2, itemCallback, rightSelector, (byte) 1);
                scope.items(size2, keys2, types2, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, content2));
            }
        } else {
            FolderContents listState = (FolderContents) loadingState.getValue();
            MutableState errorFlow = errorState;
            // Loading shows only when neither a list state nor an error exists.
            if (listState == null && ((String) errorFlow.getValue()) == null) {
                scope.item("loading", null, ComposableSingletons.browseLoading);
            }
            // The error item does not replace the list. When listState is also non-null, the folders
            // and files still follow it.
            if (((String) errorFlow.getValue()) != null) {
                FileListComposable errorContent = new FileListComposable(listState, errorKey, detailCallback, errorFlow, retryAction);
                scope.item("error", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1399403936, true, errorContent));
            }
            if (listState != null) {
                List fileItems = listState.folders;
                StringCompanionObject source = StringCompanionObject.INSTANCE;

                fileItems.getClass();
                Comparator<String> CASE_INSENSITIVE_ORDER = String.CASE_INSENSITIVE_ORDER;
                CASE_INSENSITIVE_ORDER.getClass();
                // Folders always use one fixed comparator. Only files follow sortConfig.
                List filesSorted = CollectionsKt.sortedWith(fileItems, new EntryOrder((byte) 13));
                List folderItems = listState.files;
                folderItems.getClass();

                SortConfig config = sortConfig;

                Comparator comparator;
                // Ordinals 0 to 2 pick a comparator. Any other ordinal throws before either section
                // is added, although loading or error items may already be in the scope.
                switch (config.option.ordinal()) {
                    case 0:
                        CASE_INSENSITIVE_ORDER.getClass();
                        comparator = new EntryOrder((byte) 10);
                        break;
                    case 1:
                        comparator = new EntryOrder((byte) 11);
                        break;
                    case 2:
                        comparator = new EntryOrder((byte) 12);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // When config.ascending is false, the chosen order is reversed.
                if (!config.ascending) {
                    comparator = comparator.reversed();
                }
                comparator.getClass();
                List foldersSorted = CollectionsKt.sortedWith(folderItems, comparator);
                // The empty item does not stop the two size-0 sections from being added.
                if (filesSorted.isEmpty() && foldersSorted.isEmpty()) {
                    scope.item("empty", null, ComposableSingletons.emptyFolder);
                }
                JsonConfig keyConfig3 = new JsonConfig((byte) 15);
                int size3 = filesSorted.size();
                ListItemKey keys3 = new ListItemKey(keyConfig3, filesSorted, (byte) 5);
                ListItemContentType types3 = new ListItemContentType(filesSorted, (byte) 0);
                // One headers flag is shared by both sections.
                boolean headers = showHeaders;
                kx0 fileContent = new kx0(filesSorted, headers, detailCallback, leftState);
                scope.items(size3, keys3, types3, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, fileContent));
                JsonConfig keyConfig4 = new JsonConfig((byte) 16);
                int size4 = foldersSorted.size();
                ListItemKey keys4 = new ListItemKey(keyConfig4, foldersSorted, (byte) 6);
                ListItemContentType types4 = new ListItemContentType(foldersSorted, (byte) 1);
                lx0 folderContent = new lx0(foldersSorted, headers, filterState, itemCallback, rightState);
                scope.items(size4, keys4, types4, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, folderContent));
            }
        }
        return Unit.INSTANCE;
    }
}
