package app.schema;

import java.sql.Types;

import app.action2.ColumnAddBuilder;
import app.action2.TableScopedBuilder;

/**
 * A column definition of CREATE TABLE or ALTER TABLE ADD: adds the column, at the table's end,
 * with the type, default, nullability and keys the parser gives it.
 */
public class IndexStatement extends ColumnAddBuilder {
    private final String name;
    private String defaultValue;

    public IndexStatement(String name, TableScopedBuilder table) {
        super(table);
        this.name = Names.unquote(name);
    }

    /** The default's source text, as given. */
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getColumnLabel() {
        return name;
    }

    /** No JDBC type is given: the column's type is found by its name. */
    @Override
    protected int getJdbcType() {
        return Types.NULL;
    }

    @Override
    protected String getCharset() {
        return null;
    }

    @Override
    protected boolean isIdentityRequired() {
        return false;
    }

    @Override
    protected short getPosition() {
        return POSITION_END;
    }

    @Override
    protected String getAfterColumnName() {
        return null;
    }
}
