/*
 * A read-only list view whose behavior depends on kind. Kind 1 shows a backing List in reverse
 * order, and kind 0 shows the groups of a Matcher held in an Argon2Matrix's primaryRef field. Each
 * constructor sets kind and source together, and every override checks kind before casting source,
 * so the two must stay paired. For kind 0, lookups with an object that is not a String return
 * false or -1 without a scan.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import kotlin.collections.AbstractList;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class ReversedOrGroupList extends AbstractList {
    /**
     * 0 selects regex groups and 1 selects the reversed list. It is set only in a constructor.
     */
    public final byte kind;
    public final Object source;

    public ReversedOrGroupList(List list) {
        super();
        this.kind = (byte) 1;
        // A null list fails here with NullPointerException rather than on first access.
        list.getClass();
        this.source = list;
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0:
                // groupCount leaves out group 0, the whole match, so one is added. A Matcher with
                // 2 groups gives size 3.
                return ((Matcher) ((Argon2Matrix) source).primaryRef).groupCount() + 1;
            default:
                return ((List) source).size();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // Every element here is a String, so no other type can be found.
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.contains(obj);
            default:
                return super.contains(obj);
        }
    }

    @Override
    public final Object get(int i) {
        switch (kind) {
            case 0:
                String group = ((Matcher) ((Argon2Matrix) source).primaryRef).group(i);
                // Matcher.group gives null for an optional group that did not take part in the
                // match. It becomes the empty string, so get never returns null.
                return group == null ? "" : group;
            default:
                List list = (List) source;
                // The last index is both the upper bound and the mirror point. If it is 4, index 0
                // reads backing element 4 and index 4 reads element 0.
                if (i < 0 || i > CollectionsKt.getLastIndex(this)) {
                    throw new IndexOutOfBoundsException(new StringBuilder("Element index ").append(i).append(" must be in range [")
                            .append(new IntRange(0, CollectionsKt.getLastIndex(this))).append("].").toString());
                }
                // Example with size 3: index 0 reads backing element 2, and index 2 reads element
                // 0.
                return list.get(CollectionsKt.getLastIndex(this) - i);
        }
    }

    @Override
    public final int indexOf(Object obj) {
        switch (this.kind) {
            case 0:
                if (!(obj instanceof String)) {
                    return -1;
                }
                return super.indexOf(obj);
            default:
                return super.indexOf(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        // Only kind 1 uses ReversedListIterator. kind 0 inherits iteration from AbstractList.
        switch (this.kind) {
            case 1:
                return new ReversedListIterator(this, 0);
            default:
                return super.iterator();
        }
    }

    @Override
    public final int lastIndexOf(Object obj) {
        switch (this.kind) {
            case 0:
                if (!(obj instanceof String)) {
                    return -1;
                }
                return super.lastIndexOf(obj);
            default:
                return super.lastIndexOf(obj);
        }
    }

    @Override
    public final ListIterator listIterator() {
        switch (this.kind) {
            case 1:
                return new ReversedListIterator(this, 0);
            default:
                return super.listIterator();
        }
    }

    public ReversedOrGroupList(Argon2Matrix argon2Matrix) {
        super();

        this.kind = (byte) 0;
        this.source = argon2Matrix;
    }

    @Override
    public final ListIterator listIterator(int i) {
        switch (this.kind) {
            case 1:
                return new ReversedListIterator(this, i);
            default:
                return super.listIterator(i);
        }
    }
}
