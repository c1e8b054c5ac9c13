package app.schema;

import app.action2.RemoveItemAction;
import app.action2.TableScopedBuilder;

/**
 * ALTER TABLE DROP column: removes the column from the table.
 */
public class DropColumnStatement extends RemoveItemAction {
    private final String name;

    public DropColumnStatement(String name, TableScopedBuilder table) {
        super(table);
        this.name = Names.unquote(name);
    }

    @Override
    protected String getColumnLabel() {
        return name;
    }
}
