package app.schema;

import app.action2.TableAlterBuilder;

/**
 * The table an ALTER TABLE or CREATE INDEX works on, found by its name.
 */
public class TableRef extends TableAlterBuilder {
    private final String name;

    public TableRef(String name) {
        this.name = Names.unquote(name);
    }

    @Override
    protected String getSchemaName() {
        return null;
    }

    @Override
    protected String getTableName() {
        return name;
    }

    @Override
    protected boolean hasRemarks() {
        return false;
    }

    @Override
    protected String getRemarks() {
        return null;
    }
}
