package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * An R8-merged one-argument lambda. Kinds 15-18 are the list keys: 15 and 17 a folder's, 16 and
 * 18 a file's (folders and files may share ids, so each key says which it is).
 */
public final class EntryKeySelector implements Function1 {
    public final byte kind;

    public EntryKeySelector(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        switch (kind) {
            case 15:
            case 17:
                return "folder:" + ((FolderEntry) item).id;
            default:
                return "file:" + ((FileEntry) item).id;
        }
    }

    /** The same call in the form a consumer makes it. */
    public void accept(Object item) {
        invoke(item);
    }
}
