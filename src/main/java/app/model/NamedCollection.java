/*
 * Named node holding an ordered list of child items. Adding or removing a child also sets or
 * clears that child's parent link to this collection. The full name comes from the qualifier, and
 * the comment from the caption.
 */
package app.model;

import java.util.Iterator;

/**
 * A blank node that serves as a container for nodes that are in some way related to each other.
 *
 */

public class NamedCollection extends NamedNode implements ItemContainer
{

    public NamedCollection(Workspace2 owner)
    {
        super(owner);
        this.items = new ItemList(5);
    }

    public void add(Item child)
    {
        items.add(child);
        child.setParent(this);
    }

    public void remove(Item child)
    {
        // The parent is cleared even when the child was not in the list, because the removal
        // result is not checked.
        items.remove(child);
        child.setParent(null);
    }

    public int indexOf(Item element)
    {
        return items.indexOf(element);
    }

    public Item[] toArray()
    {
        return items.toArray();
    }

    public Iterator iterator()
    {
        return items.iterator();
    }

    public int size()
    {
        return items.size();
    }

    public boolean contains(Item element)
    {
        return items.contains(element);
    }

    public boolean isEmpty()
    {
        return items.isEmpty();
    }

    private ItemContainer items = null;

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    private String name;

    /**
     * Uses only the qualifier, not an outer qualifier. Qualifier "app.core" and name "Orders" give
     * "app.core.Orders", while an empty or null qualifier returns the bare name.
     */
    public String getFullName()
    {
        String prefix = this.getQualifier();
        if (prefix != null && prefix.length() > 0) {
            return prefix + "." + this.getName();
        }
        else {
            return this.getName();
        }
    }

    /** The comment written above the generated class: the caption. */
    public String getComment()
    {
        return getCaption();
    }

    public Item[] getMembers()
    {
        return toArray();
    }
}
