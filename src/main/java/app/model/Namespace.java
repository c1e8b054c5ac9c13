package app.model;

import java.util.Iterator;

/**
 * Represents a namespace.
 *
 */

public class Namespace extends NamedNode implements ItemContainer
{

    public Namespace(Workspace2 owner)
    {
        super(owner);
        this.members = new ItemList();
    }

    /**
     * Adds an item to the collection.
     *
     * @param element
     *            The node to add.
     */
    public void add(Item element)
    {
        members.add(element);
    }

    /**
     * Deletes an element from the collection.
     *
     * @param element
     *            The node to remove.
     */
    public void remove(Item element)
    {
        members.remove(element);
    }

    /**
     * Returns the index ordinal of an element.
     *
     * @param element
     *            The node to search for.
     */
    public int indexOf(Item element)
    {
        return members.indexOf(element);
    }

    /**
     * Converts the collection to an array.
     */
    public Item[] toArray()
    {
        return members.toArray();
    }

    /**
     * Gets an iterator over the elements in the collection.
     */
    public Iterator iterator()
    {
        return members.iterator();
    }

    /**
     * Returns the number of elements in the collection.
     *
     * @return The number of elements.
     */
    public int size()
    {
        return members.size();
    }

    /**
     * Indicates whether an element is present.
     *
     * @param element
     *            The node to search for.
     */
    public boolean contains(Item element)
    {
        return members.contains(element);
    }

    /**
     * Determines whether the list is empty.
     */
    public boolean isEmpty()
    {
        return members.isEmpty();
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getQualifiedName()
    {
        String u = this.getQualifier();
        if (u != null && u.length() > 0) {
            return u + "." + name;
        }
        else {
            return name;
        }
    }

    /**
     * Combines the outer qualifier with the qualified name, e.g. "outer.q.name"; a prefix that is
     * null or empty is left out.
     */
    public String getFullName()
    {
        String prefix = this.getOuterQualifier();
        if (prefix != null && prefix.length() > 0) {
            return prefix + "." + this.getQualifiedName();
        }
        else {
            return this.getQualifiedName();
        }
    }

    private ItemList members;
    private String name;

    /** The number of fields the generated class declares: one for each child. */
    public int getFieldCount()
    {
        return size();
    }

    public Item[] getChildren()
    {
        return toArray();
    }

    /** A result column of the class. */
    public void addRef(ForeignKeyRef ref)
    {
        add(ref);
    }
}
