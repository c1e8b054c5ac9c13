/*
 * Value object holding one cmp-field entry: its field name, a persistence flag and a column name
 * that may be null, all fixed at construction and exposed only through getters.
 */
package app.ejb.descriptor;

/**
 * Represents descriptor field for cmp-field.
 */
public class CmpField
{

private String name;
private String columnName;
private boolean persistent;

public CmpField(String fieldName, boolean isPersistent, String colName)
{
    name = fieldName;
    persistent = isPersistent;
    columnName = colName;
}

public String getName()
{
    return name;
}

public boolean isPersistent()
{
    return persistent;
}

public String getColumnName()
{
    return columnName;
}

}
