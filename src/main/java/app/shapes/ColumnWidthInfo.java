package app.shapes;

/**
 * The width of a table column, by its id.
 */
public class ColumnWidthInfo {

    private String columnId;
    private int value;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
