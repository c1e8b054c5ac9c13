package app.model;

import java.util.Iterator;

/**
 * Keeps two separate lists, members and extras; the ItemContainer methods act only on members.
 */
public class EntityDef extends Item implements ItemContainer
{

    public EntityDef(Workspace2 owner)
    {
        super(owner);
        // This replaces the list set by the field initializer, so only the new list is used.
        this.members = new ItemList();
        this.extras = new ItemList();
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

    /**
     * The extra methods mirror the member methods one for one, but act only on the extras list.
     */
    public void addExtra(Item element)
    {
        extras.add(element);
    }

    /**
     * Deletes an object from the extra elements.
     *
     * @param element
     *            The node to remove.
     */
    public void removeExtra(Item element)
    {
        extras.remove(element);
    }

    /**
     * Returns the index ordinal of a node in the extra elements.
     *
     * @param element
     *            The node to search for.
     */
    public int indexOfExtra(Item element)
    {
        return extras.indexOf(element);
    }

    /**
     * Converts the extra elements to an array.
     */
    public Item[] extraArray()
    {
        return extras.toArray();
    }

    /**
     * Gets an iterator for the extra elements.
     */
    public Iterator extraIterator()
    {
        return extras.iterator();
    }

    /**
     * Returns the number of extra elements.
     *
     * @return The number of extra elements.
     */
    public int extraCount()
    {
        return extras.size();
    }

    /**
     * Indicates whether an object is one of the extra elements.
     *
     * @param element
     *            The object to search for.
     */
    public boolean containsExtra(Item element)
    {
        return extras.contains(element);
    }

    /**
     * Determines whether there are no extra elements.
     */
    public boolean extrasEmpty()
    {
        return extras.isEmpty();
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPrefix()
    {
        return prefix;
    }

    public void setPrefix(String prefix)
    {
        this.prefix = prefix;
    }

    public String getAlias()
    {
        return alias;
    }

    public void setAlias(String alias)
    {
        this.alias = alias;
    }

    public int getOrdinal()
    {
        return ordinal;
    }

    public void setOrdinal(int ordinal)
    {
        this.ordinal = ordinal;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public boolean isRequired()
    {
        return required;
    }

    public void setRequired(boolean required)
    {
        this.required = required;
    }

    private ItemList members = new ItemList();
    private ItemList extras;
    private String prefix;
    private String alias;
    private int ordinal;
    private String name;
    private String title;
    private String description;
    private boolean required;

    /**
     * These mode constants are not referenced anywhere in this class.
     */
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
}
