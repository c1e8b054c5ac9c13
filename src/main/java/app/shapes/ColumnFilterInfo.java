package app.shapes;

/**
 * The filter text set on a table column, by its id, for the table it belongs to.
 */
public class ColumnFilterInfo {

    private final ColumnInfos table;
    private String columnId;
    private String value;

    public ColumnFilterInfo(ColumnInfos table) {
        this.table = table;
    }

    public ColumnInfos getTable() {
        return table;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
