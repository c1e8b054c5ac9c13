package app.model;

/**
 * Holds the table and column a reference points to, and whether that reference may be null.
 */
public class ForeignKeyRef extends Container3
{

    public String getColumnName()
    {
        return columnName;
    }

    public void setColumnName(String columnName)
    {
        this.columnName = columnName;
    }

    public String getTableName()
    {
        return tableName;
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    public boolean isNullable()
    {
        return nullable;
    }

    public void setNullable(boolean nullable)
    {
        this.nullable = nullable;
    }

    public ForeignKeyRef(Workspace2 owner)
    {
        super(owner);
    }

    private String tableName;
    private String columnName;
    private boolean nullable;
}
