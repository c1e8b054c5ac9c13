package app.schema;

import app.action2.IndexBuilder;
import app.action2.TableScopedBuilder;

/**
 * CREATE [UNIQUE] INDEX name ON table (columns): adds the index to the table.
 */
public class CreateViewStatement extends IndexBuilder {
    private final String name;
    private String[] columns;
    private boolean unique;

    public CreateViewStatement(String name, TableScopedBuilder table) {
        super(table);
        this.name = Names.unquote(name);
    }

    /** Whether the index is unique. */
    public void setWithCheck(boolean unique) {
        this.unique = unique;
    }

    public void setColumns(String[] columns) {
        this.columns = Names.unquote(columns);
    }

    @Override
    protected boolean isCreateIndex() {
        return true;
    }

    @Override
    public boolean isConstraintCreate() {
        return unique;
    }

    @Override
    protected String getIndexName() {
        return name;
    }

    @Override
    protected String getTableName() {
        return null;
    }

    @Override
    protected String[] getColumnNames() {
        return columns;
    }

    @Override
    protected String getReferencedTable() {
        return null;
    }

    @Override
    protected String getReferencedSchema() {
        return null;
    }

    @Override
    protected String[] getReferencedColumnNames() {
        return null;
    }

    @Override
    protected String getTargetName() {
        return null;
    }
}
