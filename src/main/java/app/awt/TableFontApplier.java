package app.awt;

import javax.swing.JTable;

import app.util.UiScale;

/**
 * Applies font size changes to a JTable.
 */
public class TableFontApplier implements FontSizeListener {
    
    private final JTable table;
    
    /**
     * Creates a new TableFontApplier.
     * @param table the table to update
     */
    public TableFontApplier(JTable table) {
        this.table = table;
    }
    
    @Override
    public void onSizeChanged(int newSize) {
        // The size is scaled for display, then the row height adds 10 scaled pixels; for 14 at
        // scale 1.0 that gives 24.
        table.setFont(table.getFont().deriveFont(UiScale
            .get().scale((float) newSize)));
        table.setRowHeight(table.getFont().getSize()+UiScale
            .get().scale(10));
        table.repaint();
        // An open editor was laid out for the old size, so it is closed.
        if((table.isEditing()) && (table.getCellEditor() != null))
            table.getCellEditor().stopCellEditing();
    }
}
