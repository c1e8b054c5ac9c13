/*
 * One type parameter or template argument: a name, an optional owner string and a MemberList of
 * bound types. The many accessors are aliases over that one list. getArg, getType, get and
 * getElementAt read it by position, addType, addArg and addElement append, and setType replaces
 * every bound with one. equals compares the bound lists without regard to order, the names through
 * TypeCompatibility.areEqual and the owners through TextUtil.namesEqual.
 */
package app.signature;

import java.util.Iterator;

import model.convert.TextUtil;
import app.util.TypeCompatibility;

public class TemplateArg {
    private String name;
    private String owner;
    /**
     * Created in the constructor and never reassigned, so it is never null.
     */
    private MemberList elements;

    public TemplateArg(String name) {
        // The one-argument form leaves the owner null.
        this(name, null);
    }

    public TemplateArg(String name, String owner) {
        this.name = name;
        this.owner = owner;
        this.elements = new MemberList();
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    /** The second constructor argument, as the mapping XML stores it. */
    public String getDefaultValue() {
        return owner;
    }

    public Iterator getTypes() {
        return iterator();
    }

    public void addType(TypeReference t) {
        addElement(t);
    }

    // the names the type parameter editor uses for the bound types

    public int getArgCount() {
        return size();
    }

    public TypeReference getArg(int idx) {
        return getElementAt(idx);
    }

    public TypeReference getType(int idx) {
        return getElementAt(idx);
    }

    /** Makes the type the only one the parameter is bound to. */
    public void setType(TypeReference t) {
        // Clears before adding, so size() is 1 afterwards even if several bounds were held. A null
        // argument is stored as a null entry.
        elements.clear();
        addElement(t);
    }

    public void addArg(TypeReference t) {
        addElement(t);
    }

    public TypeReference get(int idx) {
        return getElementAt(idx);
    }

    public boolean remove(TypeReference t) {
        return removeElement(t);
    }

    public TypeReference getElementAt(int idx) {
        // Throws IndexOutOfBoundsException for an index outside 0 to size minus one.
        return elements.getTypeAt(idx);
    }

    public void addElement(TypeReference t) {
        elements.addType(t);
    }

    public boolean removeElement(TypeReference t) {
        // Removes only the first bound equal to the argument under TypeReference.equals.
        return elements.removeType(t);
    }

    public Iterator iterator() {
        return elements.iterator();
    }

    public int size() {
        return elements.size();
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public boolean equals(Object o) {
        if (!(o instanceof TemplateArg)) return false;
        TemplateArg other = (TemplateArg) o;
        // MemberList.equals ignores order, so bounds [A, B] and [B, A] compare equal when the
        // names and owners also match.
        return (elements.equals(other.elements) &&
                TypeCompatibility.areEqual(other.getName(), this.getName()) &&
                TextUtil.namesEqual(other.getOwner(), this.getOwner()));
    }

}
