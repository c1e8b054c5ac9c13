/*
 * Holds the table a builder created or found in apply, for its owned builders to read.
 */
package app.action2;

import app.model13.Schema;

// table-scoped builders
public abstract class TableScopedBuilder extends Action2 {

    private Schema table;

    Schema getTable() {
        return table;
    }

    void setTable(final Schema table) {
        this.table = table;
    }
}
