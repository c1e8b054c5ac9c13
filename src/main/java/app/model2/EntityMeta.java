/*
 * Describes an entity or a relation between entities: class, table, column and property names, a
 * type with size and scale, and column lists for key and other properties. The column and property
 * setters strip an "ORM_" prefix through stripOrmPrefix, while the other setters store values as
 * given. Three match methods let a caller test whether this description fits a class together with
 * a table, a type or a target class. Key columns are compared by name and position.
 */
package app.model2;

public class EntityMeta {
    private String name;

    private String entityClass;
    private String tableName;

    private String columnName;
    private String propertyName;

    private String typeName;
    private int size;
    private int scale;

    private ColumnMeta[] keyProperties;
    private ColumnMeta[] properties;

    private ColumnMeta idProperty;
    private ColumnMeta lockProperty;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ColumnMeta[] getProperties() {
        return properties;
    }

    public void setProperties(ColumnMeta[] properties) {
        this.properties = properties;
    }

    public ColumnMeta[] getKeyProperties() {
        return keyProperties;
    }

    public void setKeyProperties(ColumnMeta[] keyProperties) {
        this.keyProperties = keyProperties;
    }

    public String getEntityClass() {
        return entityClass;
    }

    public void setEntityClass(String entityClass) {
        this.entityClass = entityClass;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        // Only column and property names pass through stripOrmPrefix, so these getters return the
        // stripped form.
        this.columnName = stripOrmPrefix(columnName);
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /** The class at the other end of the relation: its type. */
    public String getTargetClass() {
        // Target class and type name share one field, so setting either one changes both.
        return getTypeName();
    }

    public void setTargetClass(String targetClass) {
        setTypeName(targetClass);
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = stripOrmPrefix(propertyName);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public ColumnMeta getIdProperty() {
        return idProperty;
    }

    public void setIdProperty(ColumnMeta idProperty) {
        this.idProperty = idProperty;
    }

    public ColumnMeta getLockProperty() {
        return lockProperty;
    }

    public void setLockProperty(ColumnMeta lockProperty) {
        this.lockProperty = lockProperty;
    }

    /**
     * Worked examples: "ORM_Name" becomes "name", because the second letter is lower case and the
     * first is lower-cased. "ORM_URL" becomes "URL", since its second letter is upper case.
     * "ORM_X" becomes "x". "ORM_" and names without the prefix come back unchanged.
     */
    public String stripOrmPrefix(String string) {
    	
        if (string == null || string.length() == 0)
            return string;
        
        if (string.startsWith("ORM_") && string.length() > 4) 
        {
            // The length check guards charAt(5). A five-character name such as "ORM_X" goes
            // straight to the lower-casing branch.
            if (string.length() > 5 && Character.isUpperCase(string.charAt(5)))
            {
                return string.substring(4);
            }
            return Character.toLowerCase(string.charAt(4)) + string.substring(5);
            
        }
        return string;
    }

    public boolean matchesKeyProperties(String entityClass, String tableName, ColumnMeta[] props) {
    	
        // The arguments must be non-null, since equals is called on them; a null field on this
        // object simply fails to match.
        if (!entityClass.equals(getEntityClass()))
        {
            return false;
        }
        
        if (!tableName.equals(getTableName()))
        {
            return false;
        }
        
        // Key columns must match in count and in name at each position. Null key properties on
        // this object never match, and props itself must be non-null.
        if (keyProperties == null || keyProperties.length != props.length)
        {
            return false;
        }
        for (int i = 0; i < props.length; i++) 
        {
            if (!props[i].getName().equals(keyProperties[i].getName()))
            {
                return false;
            }
        }
        return true;
    }

    public boolean matchesTyped(String entityClass, String tableName, String typeName) {
    	
        if (!entityClass.equals(getEntityClass()))
        {
            return false;
        }
        
        if (!tableName.equals(getTableName()))
        {
            return false;
        }
        
        // Compares the type name exactly, so the match is case-sensitive.
        if (!typeName.equals(getTypeName()))
        {
            return false;
        }
        
        return true;
    }

    /**
     * Whether this relation runs from entityClass to targetClass over key columns of the same
     * names in the same order; a relation without key columns matches none.
     */
    public boolean matches(String entityClass, String targetClass, ColumnMeta[] props) {
        // Works like matchesKeyProperties, except that the target class, which is the type name,
        // is compared instead of the table.
        if (!entityClass.equals(getEntityClass()) || !targetClass.equals(getTargetClass())) {
            return false;
        }
        if (keyProperties == null || keyProperties.length != props.length) {
            return false;
        }
        for (int i = 0; i < props.length; i++) {
            if (!props[i].getName().equals(keyProperties[i].getName())) {
                return false;
            }
        }
        return true;
    }
}
