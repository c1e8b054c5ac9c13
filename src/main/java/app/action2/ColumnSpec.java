package app.action2;

/**
 * column builder interface shared by multiple builders
 */
public interface ColumnSpec {
    // owner table scoped builder
    TableScopedBuilder getOwner();

    // column name for the final schema
    String getColumnLabel();

    default String getName() {
        return getColumnLabel();
    }

    /**
     * Implementations write this value into the column's nullable attribute.
     */
    boolean getAutoIncrement();

    void setAutoIncrement(boolean autoIncrement);

    // null as in sql column attribute
    boolean getNullable();

    void setNullable(boolean nullable);

    boolean getUnique();

    void setUnique(boolean unique);

    /**
     * Remarks set here may lead to an "identity" fallback only when none were given.
     */
    void setRemarks(String remarks);

    String getRemarks();

    // custom default-value
    void setDefaultValue(String value);

    String getDefaultValue();

    void setComputedExpression(String computedExpression);
    String getComputedExpression();

    void setExtraInfo(String extraInfo);

    void setPrimaryKey(boolean primaryKey);

    // a check on the column's values, kept with the table's checks
    void setCheckExpression(String checkExpression);

    String getExtraInfo();
}  // of ColumnSpec
