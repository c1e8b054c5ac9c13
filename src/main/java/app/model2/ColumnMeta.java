/*
 * A plain bean carrying a column's name, SQL type and constraints. Setters store values as given,
 * without checks, and unset fields keep Java defaults (null, 0, false).
 */
package app.model2;

public class ColumnMeta {

    private String name;
    private String sqlType;
    private int length;
    /**
     * Defaults to false, so a column counts as not nullable until set.
     */
    private boolean nullable;
    private boolean unique;
    private String defaultValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getSqlType() {
        return sqlType;
    }

    public void setSqlType(String sqlType) {
        this.sqlType = sqlType;
    }

    public boolean isNullable() {
        return nullable;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    public boolean isUnique() {
        return unique;
    }

    /**
     * Same value as isUnique under a get-prefixed name; both read the one field.
     */
    public boolean getUnique() {
        return isUnique();
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
