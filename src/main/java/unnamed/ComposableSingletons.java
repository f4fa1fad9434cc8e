/*
 * Holds shared composable lambdas as static fields, each built once at class initialization by
 * composableLambdaInstance from an int key, tracking set to false, and a SwitchLambda whose byte
 * selects what it draws. As static finals, every read returns the same instance, so none is
 * allocated per composition. The keys differ across fields, so each lambda gets its own group.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;

/** Composable lambdas that capture nothing (ComposableSingletons): labels, loading and empty items. */
public final class ComposableSingletons {
    /** Dialogs' "Cancel" labels. */
    public static final Function3 confirmCancel = ComposableLambdaKt.composableLambdaInstance(1840375811, false, new SwitchLambda((byte) 3));
    /**
     * The text-input dialog's Cancel label, drawn by SwitchLambda kind 4.
     */
    public static final Function3 textInputCancel = ComposableLambdaKt.composableLambdaInstance(-808164514, false, new SwitchLambda((byte) 4));
    /**
     * The folder picker's Cancel label, kind 5; the kind bytes do not follow declaration order,
     * since clear uses 7 after kinds 8 to 11.
     */
    public static final Function3 folderPickerCancel = ComposableLambdaKt.composableLambdaInstance(838811077, false, new SwitchLambda((byte) 5));
    /** Browse: loading. */
    public static final Function3 browseLoading = ComposableLambdaKt.composableLambdaInstance(-1189164702, false, new SwitchLambda((byte) 8));
    /** Browse: an empty folder. */
    public static final Function3 emptyFolder = ComposableLambdaKt.composableLambdaInstance(1457811075, false, new SwitchLambda((byte) 9));
    /** Search: loading. */
    public static final Function3 searchLoading = ComposableLambdaKt.composableLambdaInstance(-401149820, false, new SwitchLambda((byte) 10));
    /** Search: no matches. */
    public static final Function3 noMatches = ComposableLambdaKt.composableLambdaInstance(1245826757, false, new SwitchLambda((byte) 11));
    /** The search field's "Clear". */
    public static final Function3 clear = ComposableLambdaKt.composableLambdaInstance(-2031246018, false, new SwitchLambda((byte) 7));
    /** The root's snackbar. */
    public static final Function3 snackbar = ComposableLambdaKt.composableLambdaInstance(-1611392634, false, new SwitchLambda((byte) 12));

    /**
     * No instances are made; only the static fields are used.
     */
    private ComposableSingletons() {
    }
}
