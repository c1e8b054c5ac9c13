/*
 * Shows merge rows in a JTable with row-only selection; setRows swaps in a fresh model on each
 * rebuild.
 */
package app.conflict;

import javax.swing.JTable;

class MergeTable extends JTable {
    final MergeTablePanel panel;

    public MergeTable(MergeTablePanel panel) {
        this.panel = panel;
        setColumnSelectionAllowed(false);
    }

    public void setRows(MergeRow[] rows) {
        setModel(new MergeTableModel(panel, rows));
    }
}
