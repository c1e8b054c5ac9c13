package app.model;

import java.util.Iterator;

/**
 * Adding and removing members leave each member's parent unchanged.
 */
public class Relation extends NamedNode implements ItemContainer
{
    public Relation(Workspace2 owner)
    {
        super(owner);
        members = new ItemList(20);
    }

    public void add(Item node)
    {
        members.add(node);
    }

    /**
     * Deletes an object from the collection.
     *
     * @param node
     *            The node to remove.
     */
    public void remove(Item node)
    {
        members.remove(node);
    }

    /**
     * Returns the index ordinal of a node in the collection.
     *
     * @param node
     *            The node to search for.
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
     * Gets an iterator over the collection members.
     */
    public Iterator iterator()
    {
        return members.iterator();
    }

    /**
     * Returns the number of members in the collection.
     *
     * @return The number of members.
     */
    public int size()
    {
        return members.size();
    }

    /**
     * Indicates whether a node is in the collection.
     *
     * @param node
     *            The node to search for.
     */
    public boolean contains(Item node)
    {
        return members.contains(node);
    }

    /**
     * Indicates whether the list is empty.
     */
    public boolean isEmpty()
    {
        return members.isEmpty();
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
     * Combines the outer qualifier with the qualified name, e.g. "outer.q.name", and drops any
     * prefix that is null or empty.
     */
    public String getFullName()
    {
        String prefix = this.getOuterQualifier();
        if (prefix != null && prefix.length() > 0) {
            return prefix + "." + getQualifiedName();
        }
        else {
            return getQualifiedName();
        }
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    private ItemList members;
    private String name;

    public Item[] getMembers()
    {
        return toArray();
    }

    /** An operation of the relation. */
    public void addMember(EntityDef operation)
    {
        add(operation);
    }
}
