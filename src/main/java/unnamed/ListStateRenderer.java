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

/**
 * Renders one of two layouts into the LazyListScope. Search mode adds error, loading and empty items,
 * then two result sections. Otherwise it adds loading, error and empty items, then sorted folders
 * and sorted files. Each optional item is added only when its condition holds, so several can
 * appear together.
 */
public final class ListStateRenderer implements Function1 {
    public final boolean searchMode;
    public final Function1 openFile;
    public final SortConfig sortConfig;
    public final MutableState searchResults;
    public final MutableState searchError;
    public final Function1 openFolder;
    public final MutableState query;
    public final MutableState folderTarget;
    public final MutableState fileTarget;
    public final MutableState contents;
    public final MutableState loadError;
    public final String folderId;
    public final Function0 retryAction;
    public final boolean showHeaders;
    public final MutableState selection;


    public ListStateRenderer(SortConfig sortConfig, Function1 openFile, Function1 openFolder, MutableState searchResults, MutableState searchError, MutableState query, MutableState folderTarget, MutableState fileTarget, MutableState contents, MutableState loadError, MutableState selection, Function0 retryAction, String folderId, boolean searchMode, boolean showHeaders) {
        this.searchMode = searchMode;
        this.openFile = openFile;
        this.sortConfig = sortConfig;
        this.searchResults = searchResults;
        this.searchError = searchError;
        this.openFolder = openFolder;
        this.query = query;
        this.folderTarget = folderTarget;
        this.fileTarget = fileTarget;
        this.contents = contents;
        this.loadError = loadError;
        this.folderId = folderId;
        this.retryAction = retryAction;
        this.showHeaders = showHeaders;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope scope = (LazyListScope) obj;
        scope.getClass();
        // Search mode reads only the search flows. contents, loadError, sortConfig,
        // selection and showHeaders are ignored on this path.
        if (searchMode) {
            SearchResponse results = (SearchResponse) searchResults.getValue();
            String errorMessage = (String) searchError.getValue();
            SearchFolderOpener folderOpener = new SearchFolderOpener(openFolder, query, (byte) 17);
            SearchResultPicker pickFolder = new SearchResultPicker(folderTarget, (byte) 15);
            SearchResultPicker pickFile = new SearchResultPicker(fileTarget, (byte) 16);
            // The error item is added before any results, so it sits above whatever results also
            // exist.
            if (errorMessage != null) {
                SearchErrorItem errorContent = new SearchErrorItem(errorMessage, (byte) 2);
                scope.item("search-error", null, (Function3) ComposableLambdaKt.composableLambdaInstance(880324922, true, errorContent));
            }
            // A null result shows the loading item only when there is no error. With an error,
            // only the error item appears.
            if (results == null) {
                if (errorMessage == null) {
                    scope.item("search-loading", null, ComposableSingletons.searchLoading);
                }
            } else {
                List folders = results.folders;
                List files = results.files;
                // The empty item is added when both lists are empty. Both sections are still added
                // below it, with size 0.
                if (files.isEmpty() && folders.isEmpty()) {
                    scope.item("search-empty", null, ComposableSingletons.noMatches);
                }
                EntryKeySelector folderKey = new EntryKeySelector((byte) 17);
                int folderCount = folders.size();
                ListItemKey folderKeys = new ListItemKey(folderKey, folders, (byte) 7);
                ListItemContentType folderTypes = new ListItemContentType(folders, (byte) 2);
                // The folders are added first and pair with folderOpener and pickFolder. The
                // files follow and pair with openFile and pickFile.
                SearchResultRow folderRows = new SearchResultRow(folders, folderOpener, pickFolder, (byte) 0);
                scope.items(folderCount, folderKeys, folderTypes, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, folderRows));
                EntryKeySelector fileKey = new EntryKeySelector((byte) 18);
                int fileCount = files.size();
                ListItemKey fileKeys = new ListItemKey(fileKey, files, (byte) 8);
                ListItemContentType fileTypes = new ListItemContentType(files, (byte) 3);
                SearchResultRow fileRows = new SearchResultRow(files, openFile, pickFile, (byte) 1);
                scope.items(fileCount, fileKeys, fileTypes, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, fileRows));
            }
        } else {
            FolderContents listing = (FolderContents) contents.getValue();
            // Loading shows only when neither a listing nor an error exists.
            if (listing == null && loadError.getValue() == null) {
                scope.item("loading", null, ComposableSingletons.browseLoading);
            }
            // The error item does not replace the list. When listing is also non-null, the folders
            // and files still follow it.
            if (loadError.getValue() != null) {
                FileListComposable errorContent = new FileListComposable(listing, folderId, openFolder, loadError, retryAction);
                scope.item("error", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1399403936, true, errorContent));
            }
            if (listing != null) {
                List folders = listing.folders;
                folders.getClass();
                // Folders always use one fixed comparator. Only files follow sortConfig.
                List sortedFolders = CollectionsKt.sortedWith(folders, new EntryOrder((byte) 13));
                List files = listing.files;
                files.getClass();
                Comparator comparator;
                // Ordinals 0 to 2 pick a comparator. Any other ordinal throws before either section
                // is added, although loading or error items may already be in the scope.
                switch (sortConfig.option.ordinal()) {
                    case 0:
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
                // When sortConfig.ascending is false, the chosen order is reversed.
                if (!sortConfig.ascending) {
                    comparator = comparator.reversed();
                }
                comparator.getClass();
                List sortedFiles = CollectionsKt.sortedWith(files, comparator);
                // The empty item does not stop the two size-0 sections from being added.
                if (sortedFolders.isEmpty() && sortedFiles.isEmpty()) {
                    scope.item("empty", null, ComposableSingletons.emptyFolder);
                }
                EntryKeySelector folderKey = new EntryKeySelector((byte) 15);
                int folderCount = sortedFolders.size();
                ListItemKey folderKeys = new ListItemKey(folderKey, sortedFolders, (byte) 5);
                ListItemContentType folderTypes = new ListItemContentType(sortedFolders, (byte) 0);
                // One showHeaders flag is shared by both sections.
                FolderRow folderRows = new FolderRow(sortedFolders, showHeaders, openFolder, folderTarget);
                scope.items(folderCount, folderKeys, folderTypes, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, folderRows));
                EntryKeySelector fileKey = new EntryKeySelector((byte) 16);
                int fileCount = sortedFiles.size();
                ListItemKey fileKeys = new ListItemKey(fileKey, sortedFiles, (byte) 6);
                ListItemContentType fileTypes = new ListItemContentType(sortedFiles, (byte) 1);
                FileRow fileRows = new FileRow(sortedFiles, showHeaders, selection, openFile, fileTarget);
                scope.items(fileCount, fileKeys, fileTypes, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, fileRows));
            }
        }
        return Unit.INSTANCE;
    }
}
