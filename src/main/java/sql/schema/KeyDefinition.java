/*
 * Describes a named key for IndexBuilder: the constructor unquotes the name and setColumns
 * unquotes each column into a fresh array. isCreateIndex follows setUnique and isConstraintCreate
 * is always true. Foreign-key, drop and check-constraint modes are always false, and the table,
 * referenced table, referenced schema, referenced columns and target name are all null.
 */
package sql.schema;

import app.action2.IndexBuilder;
import app.action2.TableScopedBuilder;

public class KeyDefinition extends IndexBuilder {
    private String[] columns;
    private String name;
    private boolean unique;

    public KeyDefinition(String name, TableScopedBuilder alterTable) {
        super(alterTable);
        this.name = StringUnquoter.getInstance().unquote(name);
    }

    @Override
    public String[] getColumnNames() {
        return columns;
    }

    public void setColumns(String[] columns) {
        // Neither the array nor any element may be null. Copying means later changes to the
        // caller's array do not reach this key.
        int count = columns.length;
        this.columns = new String[count];
        for(int i = 0; i < count; i++) {
            this.columns[i] = StringUnquoter.getInstance().unquote(columns[i]);
        }
    }

    @Override
    public String getIndexName() {
        return name;
    }

    @Override
    public boolean isCreateIndex() {
        return unique;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    @Override
    protected String[] getReferencedColumnNames() {
        return null;
    }

    @Override
    protected String getTableName() {
        return null;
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
    public boolean isForeignKeyMode() {
        return false;
    }

    @Override
    public boolean isConstraintCreate() {
        return true;
    }

    @Override
    public boolean isDropMode() {
        return false;
    }

    @Override
    public boolean isCheckConstraint() {
        return false;
    }

    @Override
    protected String getTargetName() {
        return null;
    }

}
