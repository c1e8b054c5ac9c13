/*
 * Bundles what buildTableResult produces for one synced table: the model table, the source columns
 * as an array, and a map from each source Column to its model column element. reorderColumns reads
 * all three to apply column order.
 */
package app.reverse4;

import java.util.Map;

import app.model13.Column;
import app.model.ModelElement3;

public class TableResult {
    private final ModelElement3 table;
    private final Column[] columns;
    private final Map columnMap;

    public TableResult(ModelElement3 table, Column[] columns, Map columnMap) {
        this.table = table;
        this.columns = columns;
        this.columnMap = columnMap;
    }

    public ModelElement3 getTable() {
        return this.table;
    }

    public Column[] getColumns() {
        return this.columns;
    }

    public Map getColumnMap() {
        return this.columnMap;
    }
}
