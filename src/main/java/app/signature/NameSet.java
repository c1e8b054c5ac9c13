/*
 * An ordered list of TemplateArg on a raw ArrayList that keeps duplicates and insertion order,
 * used for stereotypes, type parameters and tagged values. Membership, indexOf and removal use
 * TemplateArg.equals. Unlike MemberList and EnumLiteralList, its equals is sensitive to order.
 */
package app.signature;

import java.util.ArrayList;
import java.util.Iterator;

public class NameSet {
    private ArrayList items = new ArrayList();

    public void addAnnotation(TemplateArg t) {
        items.add(t);
    }

    public void add(TemplateArg t) {
        addAnnotation(t);
    }

    public TemplateArg[] getParameters() {
        return toArray();
    }

    public void clear() {
        items.clear();
    }

    public boolean containsAnnotation(TemplateArg t) {
        return items.contains(t);
    }

    public TemplateArg get(int idx) {
        return getAnnotationAt(idx);
    }

    public TemplateArg getAnnotationAt(int idx) {
        return (TemplateArg) items.get(idx);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public Iterator iterator() {
        return items.iterator();
    }

    public TemplateArg removeAnnotationAt(int idx) {
        return (TemplateArg) items.remove(idx);
    }

    public boolean removeAnnotation(TemplateArg t) {
        return items.remove(t);
    }

    public int size() {
        return items.size();
    }

    /**
     * Gives the position of the first equal entry, or -1 when none matches.
     */
    public int indexOf(TemplateArg t) {
        return items.indexOf(t);
    }

    public TemplateArg[] toArray() {
        return (TemplateArg[]) items.toArray(new TemplateArg[items.size()]);
    }

    public boolean containsAll(NameSet list) {
        return items.containsAll(list.items);
    }

    public boolean addAll(NameSet list) {
        return items.addAll(list.items);
    }

    /**
     * Compares the two ArrayLists element by element in order. [T, U] does not equal [U, T] here,
     * where MemberList would call them equal.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof NameSet)) return false;
        NameSet other = (NameSet) obj;
        return items.equals(other.items);
    }

    public TemplateArg[] getItems() {
        return toArray();
    }

    public TemplateArg[] getTemplateArgs() {
        return toArray();
    }

    public TemplateArg[] getArguments() {
        return toArray();
    }

    public boolean contains(TemplateArg t) {
        return containsAnnotation(t);
    }

    public boolean remove(TemplateArg t) {
        return removeAnnotation(t);
    }

    public boolean add(NameSet list) {
        return addAll(list);
    }
}
