package app.html.table;

import java.util.Vector;

import app.util.Logger;

public class TableRow extends BaseElement {
    
    private Vector cells = new Vector();
    
    /**
     * Default construct
     */
    public TableRow() {
    }
    
    /**
     * Add a TableCell
     * 
     * @param cell a TableCell
     */
    public void addCell(TableCell cell) {
        // This uses equals, so an equal cell is added only once per row.
        if (!cells.contains(cell)) {
            cells.add(cell);
        }   
    }
    
    /**
     * Get a TableCell by its index is this row
     * 
     * @param ordinal the index of the cell required
     * @return a TableCell with the ordinal
     */
    public TableCell getCell(int ordinal) {
        try { 
            // An index out of range is logged and returns null rather than throwing.
            return (TableCell) cells.get(ordinal);
        } catch (Exception ex) {
            Logger.log("cell with index " + ordinal + " not found in VPDocRow");   
        }
        return null;
    }
    
    /**
     * Return cell count
     * 
     * @return number of cells
     */
    public int cellCount() {
        return cells.size();
    }
    
    public void fillTable(HtmlTable table) { 
        // The row's own cell vector is handed over, not a copy.
        table.addRow(cells);
    }

	public Vector getCells() {
		return cells;
	}

	
}
