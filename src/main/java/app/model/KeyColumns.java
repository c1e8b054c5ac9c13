package app.model;

/**
 * Holds column name arrays as given, with no copying and no checks on length or null.
 */
public class KeyColumns extends BaseNode
{
    private String[] uniqueColumns;
    private String[] indexColumns;
    private String[] foreignColumns;
    private String[] referencedColumns;
    private String[] sortNames;
    private String[] sortOrders;
    private String[] mapColumns;

    public KeyColumns(Workspace2 owner)
    {
        super(owner);
    }

    public String[] getIndexColumns()
    {
        return indexColumns;
    }

    public void setIndexColumns(String[] value)
    {
        indexColumns = value;
    }

    public String[] getForeignColumns()
    {
        return foreignColumns;
    }

    public void setForeignColumns(String[] value)
    {
        foreignColumns = value;
    }

    public String[] getReferencedColumns()
    {
        return referencedColumns;
    }

    public void setReferencedColumns(String[] value)
    {
        referencedColumns = value;
    }

    public String[] getUniqueColumns()
    {
        return uniqueColumns;
    }

    public void setUniqueColumns(String[] value)
    {
        uniqueColumns = value;
    }

    /** The fields of the class's Map collections. */
    public String[] getMapColumns()
    {
        return mapColumns;
    }

    public void setMapColumns(String[] value)
    {
        mapColumns = value;
    }

    /**
     * The count field of each keyed collection, with the collection field it counts at the same
     * position.
     */
    public void setSorting(String[] countFields, String[] collectionFields)
    {
        this.referencedColumns = countFields;
        this.sortNames = collectionFields;
    }

    public String[] getSortNames()
    {
        return sortNames;
    }

    public String[] getSortOrders()
    {
        return sortOrders;
    }

    /**
     * Names and orders are set together so their positions can line up; nothing checks that the
     * two arrays have the same length.
     */
    public void setSortInfo(String[] names, String[] orders)
    {
        this.sortNames = names;
        this.sortOrders = orders;
    }

    /** The class whose collections the columns count: the container of the key columns. */
    public ItemContainer getOwnerNode()
    {
        return getParent();
    }

    /** The fields of the class's Bag, List and Set collections, as the C# writer names them. */
    public String[] getBagColumns()
    {
        return getUniqueColumns();
    }

    public String[] getListColumns()
    {
        return getIndexColumns();
    }

    public String[] getSetColumns()
    {
        return getForeignColumns();
    }

    /** The comment written above the generated accessors: the caption. */
    public String getComment()
    {
        return getCaption();
    }
}
