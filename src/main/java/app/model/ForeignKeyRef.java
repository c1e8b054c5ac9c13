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

    // A column of a stored procedure's result set, as the result set builders fill it and the
    // bean writer reads it.

    private String fieldName;
    private String type;
    private java.util.List refs = new java.util.ArrayList();

    public void setFieldName(String fieldName)
    {
        this.fieldName = fieldName;
    }

    public String getPropertyName()
    {
        return fieldName;
    }

    /** The Java type of the column's value. */
    public void setType(String type)
    {
        this.type = type;
    }

    public String getTypeCode()
    {
        return type;
    }

    /** Names a procedure column that fills this field. */
    public void addRef(String columnName)
    {
        refs.add(columnName);
    }
}
