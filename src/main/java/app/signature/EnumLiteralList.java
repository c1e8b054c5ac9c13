/*
 * An ordered list of EnumLiteralRef on a raw ArrayList that keeps duplicates, with several names
 * for the same operations. Membership, removal and equality go through EnumLiteralRef.equals,
 * which compares full names only. Entries are appended as given, and the array views are new
 * arrays on each call.
 */
package app.signature;

import java.util.ArrayList;
import java.util.Iterator;

public class EnumLiteralList {
    private ArrayList items = new ArrayList();

    public void addType(EnumLiteralRef t) {
        items.add(t);
    }

    public void add(EnumLiteralRef t) {
        addType(t);
    }

    public EnumLiteralRef[] getReferences() {
        return toArray();
    }

    public void clear() {
        items.clear();
    }

    public boolean containsType(EnumLiteralRef t) {
        return items.contains(t);
    }

    public EnumLiteralRef get(int idx) {
        return getTypeAt(idx);
    }

    public EnumLiteralRef getTypeAt(int idx) {
        // Throws IndexOutOfBoundsException for an index outside 0 to size minus one. get forwards
        // here with the same range.
        return (EnumLiteralRef) items.get(idx);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public Iterator iterator() {
        return items.iterator();
    }

    public EnumLiteralRef removeTypeAt(int idx) {
        return (EnumLiteralRef) items.remove(idx);
    }

    public boolean removeType(EnumLiteralRef t) {
        // Removes only the first entry whose full name matches, and returns false when none does.
        return items.remove(t);
    }

    public int size() {
        return items.size();
    }

    public EnumLiteralRef[] toArray() {
        return (EnumLiteralRef[]) items.toArray(new EnumLiteralRef[items.size()]);
    }

    public boolean containsAll(EnumLiteralList list) {
        // Reads the other list's items directly, so the argument must not be null.
        return items.containsAll(list.items);
    }

    public boolean addAll(EnumLiteralList list) {
        return items.addAll(list.items);
    }

    /**
     * Ignores order. Two lists are equal when they have the same size and the other contains every
     * entry of this one, so [a.B, c.D] equals [c.D, a.B].
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof EnumLiteralList)) return false;
        EnumLiteralList other = (EnumLiteralList) obj;
        if (other.size() != size()) return false;
        return other.containsAll(this);
    }

    /**
     * Starts with Object's class-and-hash text and then lists the full names in order, such as
     * that text followed by "[a.B, c.D]".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            sb.append(((EnumLiteralRef) it.next()).getFullName());
            if (it.hasNext()) sb.append(", ");
        }
        sb.append("]");
        return sb.toString();
    }

    public Iterator literals() {
        return iterator();
    }

    public boolean addAllFrom(EnumLiteralList list) {
        return addAll(list);
    }

    public boolean containsLiteral(EnumLiteralRef t) {
        return containsType(t);
    }

    public boolean removeLiteral(EnumLiteralRef t) {
        return removeType(t);
    }
}
