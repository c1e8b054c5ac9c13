package app.schema;

import app.action2.IndexBuilder;
import app.action2.TableScopedBuilder;

/**
 * A table constraint over some of its columns: a primary key, a unique key, a foreign key
 * (referenced table and columns) or a check (expression). Its name is the schema name.
 */
public class ConstraintStatement extends IndexBuilder {
    private final String[] columns;
    private String referencedTable;
    private String[] referencedColumns;
    private String expression;
    private boolean primaryKey, unique, foreignKey, check;

    public ConstraintStatement(String[] columns, TableScopedBuilder table) {
        super(table);
        this.columns = Names.unquote(columns);
    }

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    public void setForeignKey(boolean foreignKey) {
        this.foreignKey = foreignKey;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** The referenced table of a foreign key. */
    public void setIndexName(String table) {
        referencedTable = Names.unquote(table);
    }

    /** The referenced columns of a foreign key; none stands for the referenced table's key. */
    public void setColumns(String[] columns) {
        referencedColumns = Names.unquote(columns);
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    @Override
    protected boolean isCreateIndex() {
        return false;
    }

    @Override
    protected String getIndexName() {
        return getSchemaName();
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
        return referencedTable;
    }

    @Override
    protected String getReferencedSchema() {
        return null;
    }

    @Override
    protected String[] getReferencedColumnNames() {
        return referencedColumns;
    }

    @Override
    protected String getTargetName() {
        return expression;
    }

    @Override
    public boolean isDropMode() {
        return primaryKey;
    }

    @Override
    public boolean isForeignKeyMode() {
        return foreignKey;
    }

    @Override
    public boolean isConstraintCreate() {
        return unique;
    }

    @Override
    public boolean isCheckConstraint() {
        return check;
    }
}
