/*
 * Supplies the default name conversions. Class, column and foreign-key names and formatName
 * results have spaces turned into underscores, while property and table names pass through
 * unchanged. Subclasses override single conversions, and buildCompositeName sends every piece
 * through toTableName, so an override of that method also reshapes composite names.
 */
package naming;

public class BaseNamingStrategy
    implements NamingStrategy
{

    public BaseNamingStrategy()
    {
    }

    public String toClassName(String tableName)
    {
        return sanitizeName(tableName);
    }

    public String toPropertyName(String columnName)
    {
        return columnName;
    }

    public String toColumnName(String propertyName)
    {
        return sanitizeName(propertyName);
    }

    public String toTableName(String className)
    {
        return className;
    }

    public String toForeignKeyName(String propertyName)
    {
        return sanitizeName(propertyName);
    }

    public String formatName(String className, String attributeName)
    {
        return sanitizeName(className);
    }

    protected String sanitizeName(String name)
    {
        // Null passes through. A single space has no special meaning as a regex, so every space
        // becomes one underscore: "order line" gives "order_line".
        if(name == null)
            return name;
        else
            return name.replaceAll(" ", "_");
    }

    public String concatNames(String first, String second)
    {
        return first + "_" + second;
    }

    public String toIndexName(String constraintName)
    {
        return constraintName + "Index";
    }

    public String concatKeyNames(String first, String second)
    {
        return first + "_" + second;
    }

    public String buildCompositeName(String associationName, String toColumnNames[], String tableNames[])
    {
        StringBuffer sb = new StringBuffer();
        // tableNames must be at least as long as toColumnNames, and a null or empty column name at
        // index i falls back to tableNames[i]. For example, columns {"id", ""}, tables {"A", "B"}
        // and association "owner" give "id_B_owner" with the base toTableName.
        for(int i = 0; i < toColumnNames.length; i++)
        {
            if(i != 0)
                sb.append('_');
            String item = toColumnNames[i];
            sb.append(toTableName(item == null || item.length() == 0 ? tableNames[i] : toColumnNames[i]));
        }

        sb.append('_');
        sb.append(toTableName(associationName));
        return sb.toString();
    }

    public String formatAssociationName(String tableName, String toClassName, String toColumnName, String columnName)
    {
        // Only a null association name is replaced, by an empty string; the table and reference
        // names are not used.
        if(columnName == null)
            return "";
        else
            return columnName;
    }
}
