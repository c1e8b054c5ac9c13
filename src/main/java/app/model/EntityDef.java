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

    // A stored procedure call, as the procedure operation builder fills it and the procedure
    // class writer reads it: its parameters are the members, its result columns the extras.

    private String procedureName;
    private String schema;
    private boolean classifierScope;
    private int kind;
    private String returnName;

    public void addParameter(ColumnDef parameter)
    {
        add(parameter);
    }

    public Item[] getColumns()
    {
        return toArray();
    }

    public int getParameterCount()
    {
        return size();
    }

    public void addResultColumn(ColumnDef column)
    {
        addExtra(column);
    }

    public Item[] getParameters()
    {
        return extraArray();
    }

    public void setProcedureName(String procedureName)
    {
        this.procedureName = procedureName;
    }

    public String getProcedureName()
    {
        return procedureName;
    }

    public void setSchema(String schema)
    {
        this.schema = schema;
    }

    public String getSchemaName()
    {
        return schema;
    }

    /** Classifier scope: the generated method is static. */
    public void setClassifierScope(boolean classifierScope)
    {
        this.classifierScope = classifierScope;
    }

    public boolean isStatic()
    {
        return classifierScope;
    }

    /** 1 where the procedure returns a result class ("SP Result"), 2 for a result set. */
    public void setKind(int kind)
    {
        this.kind = kind;
    }

    public int getResultMode()
    {
        return kind;
    }

    /** The class that holds the procedure's result. */
    public void setReturnName(String returnName)
    {
        this.returnName = returnName;
    }

    public String getResultName()
    {
        return returnName;
    }

    public String getResultType()
    {
        return returnName;
    }
}
