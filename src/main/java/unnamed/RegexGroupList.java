/*
 * List view whose mode picks the source: mode 0 exposes a RegexMatch's groups as strings, and any
 * other mode reads a wrapped List in reverse order. Queries switch on mode at each call, while
 * iterator and listIterator use ReversedListIterator only for mode 1 and fall back to the
 * inherited ones otherwise.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;

public final class RegexGroupList extends AbstractList {
    public final byte mode;
    public final Object source;

    public RegexGroupList(Object obj, byte b) {
        super(0);
        this.mode = b;
        this.source = obj;
    }

    @Override
    public final int size2() {
        byte b = this.mode;
        Object obj = this.source;
        switch (b) {
            case 0:
                // Group 0 is the whole match, so a pattern with two groups yields three elements.
                return ((RegexMatch) obj).matcher.groupCount() + 1;
            default:
                return ((List) obj).size();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        byte b = this.mode;
        switch (b) {
            case 0:
                // In mode 0 every element is a String, so any other type is answered false without
                // a search; indexOf and lastIndexOf give -1 the same way.
                if (obj instanceof String) {
                    return super.contains((String) obj);
                }
                return false;
            default:
                return super.contains(obj);
        }
    }

    @Override
    public final Object get(int i) {
        byte b = this.mode;
        Object obj = this.source;
        switch (b) {
            case 0:
                String group = ((RegexMatch) obj).matcher.group(i);
                // A group that took no part in the match comes back as "" rather than null, so
                // mode 0 elements are never null.
                return group == null ? "" : group;
            default:
                List list = (List) obj;
                // read the wrapped list back to front
                if (i >= 0 && i <= size() - 1) {
                    // Index i maps to size() - 1 - i, so with four elements get(0) reads the last
                    // and get(3) the first.
                    return list.get((size() - 1) - i);
                }
                // An out-of-range index, including any index on an empty list, throws with the
                // valid range in the message.
                throw new IndexOutOfBoundsException("Element index " + i + " must be in range [" + new kotlin.ranges.IntRange(0, size() - 1) + "].");
        }
    }

    @Override
    public final int indexOf(Object obj) {
        byte b = this.mode;
        int i = -1;
        switch (b) {
            case 0:
                if (obj instanceof String) {
                    int indexOf = super.indexOf((String) obj);
                    if (indexOf != -1) {
                        i = indexOf;
                    }
                    return i;
                }
                return -1;
            default:
                return super.indexOf(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 1:
                return new ReversedListIterator(this, 0);
            default:
                return super.iterator();
        }
    }

    @Override
    public final int lastIndexOf(Object obj) {
        byte b = this.mode;
        int i = -1;
        switch (b) {
            case 0:
                if (obj instanceof String) {
                    int lastIndexOf = super.lastIndexOf((String) obj);
                    if (lastIndexOf != -1) {
                        i = lastIndexOf;
                    }
                    return i;
                }
                return -1;
            default:
                return super.lastIndexOf(obj);
        }
    }

    @Override
    public final ListIterator listIterator() {
        switch (this.mode) {
            case 1:
                return new ReversedListIterator(this, 0);
            default:
                return super.listIterator();
        }
    }

    @Override
    public final ListIterator listIterator(int i) {
        switch (this.mode) {
            case 1:
                // The reversed iterator receives this view and the requested start index.
                return new ReversedListIterator(this, i);
            default:
                return super.listIterator(i);
        }
    }
}
