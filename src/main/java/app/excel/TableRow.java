/*
 * Holds one data row's cell strings plus its sheet row index, which buildInContext uses as node
 * depth.
 */
package app.excel;

/**
 * container of table row contents
 *
 */
class TableRow {
    final int rowIndex;
    private final int baseIndex = 0;
    private String[] values;
    
    public TableRow(int beginRow) {
        rowIndex = beginRow;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
    
    public String[] getValues() {
        return this.values;
    }
}
