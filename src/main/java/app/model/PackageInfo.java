/*
 * A NamedNode that is also an ItemContainer. Members live in an ItemList created in the
 * constructor, and add and remove keep each member's parent link in step with membership. The full
 * name joins the first prefix and the simple name with a dot, and the qualified name puts the
 * second prefix in front of that. A depth value doubles as the kind of generated type.
 */
package app.model;

import java.util.Iterator;

public class PackageInfo extends NamedNode implements ItemContainer {

    public static final int MODE_NONE = 0, MODE_FIRST = 1, MODE_SECOND = 2;

    private int depth = MODE_NONE;
    private String simpleName;

    public PackageInfo(Workspace2 container) {
        super(container);
        members = new ItemList(20);
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    /**
     * For example, first "app" and simple name "Order" give "app.Order", while a null or empty
     * first gives just "Order".
     */
    public String getFullName() {
        String first = getFirst();
        if (first != null && first.length() > 0) {
            return first + "." + getSimpleName();
        }
        return getSimpleName();
    }

    /**
     * With second "com" the qualified name becomes "com.app.Order"; the simple name is not
     * checked, so a null one is joined in as the text null.
     */
    public String getQualifiedName() {
        String second = getSecond();
        if (second != null && second.length() > 0) {
            return second + "." + getFullName() ;
        }
        return getFullName();
    }

    /**
     * add sets the node's parent to this package and remove sets it back to null; adding a node
     * here does not take it out of any container that already lists it.
     */
    public void add(Item node) {
        members.add(node);
        node.setParent(this);
    }


    public void remove(Item item) {
        members.remove(item);
        item.setParent(null);
    }

    public int indexOf(Item item) {
        return members.indexOf(item);
    }

    public Item[] toArray() {
        return members.toArray();
    }

    public Iterator iterator() {
        return members.iterator();
    }

    public int size() {
        return members.size();
    }

    public boolean contains(Item item) {
        return members.contains(item);
    }

    public boolean isEmpty() {
        return members.isEmpty();
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    /** The kind the C# class file writer reads: the mode, 1 enumeration, 2 interface. */
    public int getKind() {
        return depth;
    }

    public Item[] getMembers() {
        return toArray();
    }

    /**
     * Declared as the ItemContainer interface but filled with an ItemList in the constructor, so
     * every container method below goes through that list.
     */
    private ItemContainer members = null;

    /** The package of the generated type: the first prefix of its full name. */
    public void setPackageName(String packageName) {
        setFirst(packageName);
    }

    public void addMember(Item member) {
        add(member);
    }

    /** The kind of the generated type (getKind): 1 enumeration, 2 interface. */
    public void setKind(int kind) {
        setDepth(kind);
    }
}
