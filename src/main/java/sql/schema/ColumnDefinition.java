/*
 * Describes an added column for ColumnAddBuilder, labelled by the unquoted column name. setCharset
 * unquotes before handing the value to the superclass, and the default value is stored as given.
 * The charset getter and after-column name report null, position is 0, the JDBC type is fixed at 8
 * and no identity is required.
 */
package sql.schema;

import app.action2.ColumnAddBuilder;
import app.action2.TableScopedBuilder;

public class ColumnDefinition extends ColumnAddBuilder {
    private String columnName;
    private String defaultValue;

    public ColumnDefinition(String columnName, TableScopedBuilder alterTable) {
        super(alterTable);
        this.columnName = StringUnquoter.getInstance().unquote(columnName);
    }

    @Override
    protected String getCharset() {
        return null;
    }

    @Override
    protected String getAfterColumnName() {
        return null;
    }

    @Override
    protected short getPosition() {
        return 0;
    }

    @Override
    protected int getJdbcType() {
        return 8;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    @Override
    protected boolean isIdentityRequired() {
        return false;
    }

    @Override
    public String getColumnLabel() {
        return columnName;
    }

    @Override
    public void setCharset(String charset) {
        // The charset must not be null: unquote calls startsWith on it and would throw a
        // NullPointerException.
        super.setCharset(StringUnquoter.getInstance().unquote(charset));
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

}
