package app.schema;

import app.action2.FieldAction;
import app.action2.TableScopedBuilder;

/**
 * Drops a named index or constraint. DROP INDEX names no table: the table holding the index is
 * found by it. ALTER TABLE DROP CONSTRAINT drops the foreign key columns' references of that
 * name.
 */
public class UniqueStatement extends FieldAction {
    private final String name;
    private boolean constraint, alterTable, dropped;

    public UniqueStatement(String name, TableScopedBuilder table) {
        super(table);
        this.name = Names.unquote(name);
    }

    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }

    /** Whether it stands in an ALTER TABLE (its table is then given). */
    public void setAlterTable(boolean alterTable) {
        this.alterTable = alterTable;
    }

    public void setDropped(boolean dropped) {
        this.dropped = dropped;
    }

    @Override
    protected String getName() {
        return name;
    }

    @Override
    public boolean isColumnDefMode() {
        return constraint && alterTable;
    }

    @Override
    public boolean isTableMode() {
        return dropped;
    }
}
