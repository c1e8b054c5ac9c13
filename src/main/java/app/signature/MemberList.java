/*
 * An ordered list of TypeReference on a raw ArrayList that keeps duplicates, used for a class's
 * supertypes and interfaces. contains, remove and equals rely on TypeReference.equals, which
 * compares kind, argument count, full name, modifier and each argument. findByName compares text
 * from toFullString instead, so "java.util.List<java.lang.String>" only finds a reference that
 * carries exactly that argument.
 */
package app.signature;

import java.util.ArrayList;
import java.util.Iterator;

public class MemberList {
    private ArrayList items = new ArrayList();

    public void addType(TypeReference t) {
        items.add(t);
    }

    public void add(TypeReference t) {
        addType(t);
    }

    public boolean remove(TypeReference t) {
        return removeType(t);
    }

    public TypeReference[] getTypes() {
        return toArray();
    }

    public TypeReference[] getItems() {
        return toArray();
    }

    public void clear() {
        items.clear();
    }

    public boolean contains(TypeReference t) {
        return containsType(t);
    }

    public boolean containsType(TypeReference t) {
        return items.contains(t);
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size minus one. get forwards here.
     */
    public TypeReference getTypeAt(int idx) {
        return (TypeReference) items.get(idx);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public Iterator iterator() {
        return items.iterator();
    }

    public TypeReference removeTypeAt(int idx) {
        return (TypeReference) items.remove(idx);
    }

    /**
     * Removes only the first equal entry, and returns false when there is none.
     */
    public boolean removeType(TypeReference t) {
        return items.remove(t);
    }

    public int size() {
        return items.size();
    }

    public TypeReference[] toArray() {
        return (TypeReference[]) items.toArray(new TypeReference[items.size()]);
    }

    public boolean containsAll(MemberList list) {
        return items.containsAll(list.items);
    }

    /**
     * Appends without dropping duplicates. AbstractClass's setters clear first, so afterwards the
     * list matches the argument entry for entry.
     */
    public boolean addAll(MemberList list) {
        return items.addAll(list.items);
    }

    /**
     * Ignores order: same size, and the other list contains every entry of this one.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof MemberList)) return false;
        MemberList other = (MemberList) obj;
        if (other.size() != size()) return false;
        return other.containsAll(this);
    }

    // find the first type reference whose toFullString() matches the given name
    public TypeReference findByName(String name) {
        TypeReference res = null;
        Iterator it = iterator();
        // Stops at the first match, so with duplicates the earliest entry wins. Returns null for
        // an empty list or no match. A null name matches nothing rather than throwing, because it
        // is the argument of equals.
        while (it.hasNext() && res == null) {
            TypeReference next = (TypeReference) it.next();
            if (next.toFullString().equals(name)) res = next;
        }
        return res;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            // Lists each entry's toFullString, so arguments, wildcards and modifiers appear, such
            // as "java.util.List<? extends a.B>[]".
            sb.append(((TypeReference) it.next()).toFullString());
            if (it.hasNext()) sb.append(", ");
        }
        sb.append("]");
        return sb.toString();
    }

    public TypeReference get(int idx) {
        return getTypeAt(idx);
    }
}
