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

    /** The name of a foreign key column made from the referenced property's name. */
    default String toForeignKeyColumnName(String propertyName) {
        return toForeignKeyName(propertyName);
    }

    /** The name of a class's primary key column made from the class and attribute names. */
    default String toPrimaryKeyColumnName(String className, String attributeName) {
        return formatName(className, attributeName);
    }

    /** The attribute name for a column. */
    default String toAttributeName(String columnName) {
        return toPropertyName(columnName);
    }

    /** The names the mappers ask for under other names: each has one body above. */
    default String getColumnName(String propertyName) {
        return toColumnName(propertyName);
    }

    default String generateTableName(String className) {
        return toTableName(className);
    }

    default String generateColumnName(String associationName, String columnNames[], String classNames[]) {
        return buildCompositeName(associationName, columnNames, classNames);
    }

    default String generateForeignKeyName(String propertyName) {
        return toForeignKeyName(propertyName);
    }

    default String foreignKeyName(String tableName, String toClassName, String toColumnName, String columnName) {
        return formatAssociationName(tableName, toClassName, toColumnName, columnName);
    }

    /** The name of a join or collection table, made from the two names it joins. */
    default String joinTableName(String first, String second) {
        return concatNames(first, second);
    }

    default String generateJoinTableName(String first, String second) {
        return joinTableName(first, second);
    }

    default String getCollectionTableName(String ownerName, String attributeName) {
        return joinTableName(ownerName, attributeName);
    }

    /** The name of a list's index column, made from its owner's name. */
    default String indexColumnName(String ownerName) {
        return toIndexName(ownerName);
    }

    default String getIndexColumnName(String ownerName) {
        return indexColumnName(ownerName);
    }

    default String generateKeyName(String ownerName) {
        return indexColumnName(ownerName);
    }
}
