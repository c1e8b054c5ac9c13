package app.schema;

import java.sql.Types;

import app.action2.ColumnBuilder;
import app.action2.TableScopedBuilder;

/**
 * ALTER TABLE ALTER [COLUMN]: changes a column of the table in place (its name, type, default).
 */
public class AlterColumnStatement extends ColumnBuilder {
    private final String name;

    public AlterColumnStatement(String name, TableScopedBuilder table) {
        super(table);
        this.name = Names.unquote(name);
    }

    /** ALTER ... TO: the column's new name. */
    public void setNewName(String newName) {
        setSourceName(Names.unquote(newName));
    }

    @Override
    public String getColumnLabel() {
        return name;
    }

    @Override
    protected int getJdbcType() {
        return Types.NULL;
    }

    @Override
    protected String getDefaultValueText() {
        return null;
    }

    @Override
    protected boolean isIdentityColumn() {
        return false;
    }

    @Override
    protected boolean isIdentityAllowed() {
        return false;
    }

    @Override
    protected boolean isDefaultValueRequired() {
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
