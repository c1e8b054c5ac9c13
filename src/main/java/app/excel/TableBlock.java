/*
 * Holds one table read from a Table Record sheet: its name from the Name row, its header column
 * names and its data rows. readTable fills it and buildInContext reads it, keyed by table id.
 */
package app.excel;

import java.util.ArrayList;
import java.util.List;

/**
 * container of table contents
 *
 */
class TableBlock {
    private String name;
    private ArrayList<String> columns;
    private List<TableRow> rows;
    final TableRecordExporter owner;

    /**
     * @param exporter outer class
     */
    TableBlock(TableRecordExporter exporter ) {
        owner =  exporter;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setRows(List<TableRow> rows) {
        this.rows = rows;
    }
    
    public void setColumns (ArrayList<String> columns) {
        this.columns = columns;
    }
    
    public String getName() {
        return this.name;
    }
    
    public ArrayList<String> getColumns () {
        return this.columns;
    }
    
    public List<TableRow> getRows() {
        return this.rows;
    }
}
