package naming;

/**
 * Converts names between database tables and columns and model classes and properties. Each method
 * maps a name from one naming space to the other.
 */
public interface NamingStrategy
{

    public abstract String toClassName(String tableName);

    public abstract String toPropertyName(String columnName);

    public abstract String toColumnName(String propertyName);

    public abstract String toTableName(String className);

    /**
     * Joins the column names, or the table name wherever a column name is empty, with the
     * association name.
     */
    public abstract String buildCompositeName(String associationName, String columnNames[], String classNames[]);

    public abstract String toForeignKeyName(String propertyName);

    public abstract String formatName(String className, String attributeName);

    public abstract String formatAssociationName(String tableName, String toClassName, String toColumnName, String columnName);

    public abstract String concatNames(String first, String second);

    public abstract String toIndexName(String constraintName);

    public abstract String concatKeyNames(String first, String second);
}
