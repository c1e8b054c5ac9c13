package app.model;

import java.util.Iterator;

/**
 * Adding and removing members leave each member's parent unchanged.
 */
public class Container2 extends NamedNode implements ItemContainer
{

    public Container2(Workspace2 owner)
    {
        super(owner);
        this.members = new ItemList();
    }

    /**
     * Adds a node to the collection.
     *
     * @param element
     *            The node to add.
     */
    public void add(Item element)
    {
        members.add(element);
    }

    /**
     * Deletes an object from the collection.
     *
     * @param node
     *            The node to delete.
     */
    public void remove(Item node)
    {
        members.remove(node);
    }

    /**
     * Returns the index ordinal of a node in the collection.
     *
     * @param node
     *            The object to search for.
     */
    public int indexOf(Item node)
    {
        return members.indexOf(node);
    }

    /**
     * Converts the collection to an array.
     */
    public Item[] toArray()
    {
        return members.toArray();
    }

    /**
     * Returns an iterator over the collection.
     */
    public Iterator iterator()
    {
        return members.iterator();
    }

    /**
     * Returns the number of elements in the list.
     *
     * @return The number of elements.
     */
    public int size()
    {
        return members.size();
    }

    /**
     * Indicates whether the specified node is a member of the collection.
     *
     * @param node
     *            The node to search for.
     */
    public boolean contains(Item node)
    {
        return members.contains(node);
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
            return u + "."+ name;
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

    private String name;
    private ItemList members;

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
