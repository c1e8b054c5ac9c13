package app.model;

import java.util.Iterator;

/**
 * Holds the columns of a foreign key on the given table. Unlike NamedCollection, adding and
 * removing here leave the element's parent unchanged.
 */
public class ForeignKey extends NamedNode implements ItemContainer
{
    public String[] getKeyColumns()
    {
        return keyColumns;
    }

    public String[] getColumnNames()
    {
        return getKeyColumns();
    }

    /**
     * keyColumns is a name list kept apart from the column items, and nothing keeps the two in
     * step.
     */
    public void setKeyColumns(String[] value)
    {
        keyColumns = value;
    }

    public ForeignKey(Workspace2 owner, Module2 entity, String alias)
    {
        super(owner);
        this.alias = alias;
        columns = new ItemList(10);
        this.table = entity;
    }

    public String getAlias()
    {
        return alias;
    }

    public Module2 getTable()
    {
        return table;
    }

    public void add(Item element)
    {
        columns.add(element);
    }

    public int size()
    {
        return columns.size();
    }

    /**
     * Returns an iterator over the elements of the collection.
     */
    public Iterator iterator()
    {
        return columns.iterator();
    }

    /**
     * Indicates whether an element is in the collection.
     */
    public boolean contains(Item element)
    {
        return columns.contains(element);
    }

    public boolean isEmpty()
    {
        return columns.isEmpty();
    }

    /**
     * Returns the ordinal index of the element.
     */
    public int indexOf(Item element)
    {
        return columns.indexOf(element);
    }

    /**
     * Deletes an element from the collector.
     */
    public void remove(Item element)
    {
        columns.remove(element);
    }

    /**
     * Converts the collection to an array.
     */
    public Item[] toArray()
    {
        return columns.toArray();
    }

    private final String alias;

    private final Module2 table;

    private final ItemContainer columns;

    private String[] keyColumns;

    /** The entity whose key the foreign key refers to. */
    public Module2 getReferencedTable()
    {
        return getTable();
    }

    /** The comment written above the generated key class: the caption. */
    public String getComment()
    {
        return getCaption();
    }

    public Item[] getMembers()
    {
        return toArray();
    }

    private String tableName;

    private final java.util.List<ColumnRef> keyColumnRefs = new java.util.ArrayList<ColumnRef>();

    /** The name of the table the key is on; the entity it belongs to stays the one it was made with. */
    public void setTable(String tableName)
    {
        this.tableName = tableName;
    }

    public String getTableName()
    {
        return tableName;
    }

    /** A column of the key, as the item itself. */
    public void addColumn(Item column)
    {
        add(column);
    }

    /** A column of the key, as a reference to the column. */
    public void addKeyColumn(ColumnRef column)
    {
        keyColumnRefs.add(column);
    }
}
