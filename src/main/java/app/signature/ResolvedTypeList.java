/*
 * An ordered list of TypeSpec on a raw ArrayList that keeps duplicates, with append, positional
 * access, removal and a comparison that ignores order. Membership and removal use each element's
 * equals, which for a plain TypeSpec compares full name and type modifier through
 * TextUtil.namesEqual.
 */
package app.signature;

import java.util.ArrayList;
import java.util.Iterator;

public class ResolvedTypeList {
    private ArrayList items = new ArrayList();

    public void addType(TypeSpec t) {
        items.add(t);
    }

    public void clear() {
        items.clear();
    }

    public boolean containsType(TypeSpec t) {
        return items.contains(t);
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to size minus one.
     */
    public TypeSpec getTypeAt(int idx) {
        return (TypeSpec) items.get(idx);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public Iterator iterator() {
        return items.iterator();
    }

    public TypeSpec removeTypeAt(int idx) {
        return (TypeSpec) items.remove(idx);
    }

    public boolean removeType(TypeSpec t) {
        return items.remove(t);
    }

    public int size() {
        return items.size();
    }

    public TypeSpec[] toArray() {
        return (TypeSpec[]) items.toArray(new TypeSpec[items.size()]);
    }

    public boolean containsAll(ResolvedTypeList list) {
        return items.containsAll(list.items);
    }

    public boolean addAll(ResolvedTypeList list) {
        return items.addAll(list.items);
    }

    /**
     * Ignores order: same size, and the other list contains every entry of this one.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ResolvedTypeList)) return false;
        ResolvedTypeList other = (ResolvedTypeList) obj;
        if (other.size() != size()) return false;
        return other.containsAll(this);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            // Lists each entry's full name only, so type modifiers such as "[]" do not appear.
            sb.append(((TypeSpec) it.next()).getFullName());
            if (it.hasNext()) sb.append(", ");
        }
        sb.append("]");
        return sb.toString();
    }
}
