package v.rules;

import app.model.Column;

/**
 * Rules on a table's columns that the entity rows follow.
 */
public final class ColumnRules {

    private ColumnRules() {
    }

    /**
     * Whether a change to the column must refresh its row beyond its own text: a primary key
     * column's name and type are shown by the columns that refer to it.
     */
    public static boolean isRefreshNeeded(Column column) {
        return column != null && column.isPrimaryKey();
    }
}
