/*
 * Adapts an array of diagram summaries to a five-column Swing table whose headers are the
 * translated ViewerRow.COLUMN_NAMES. Columns 0 to 3 return the name, last-visit date, share date
 * and comment count as strings. Column 4 returns the owning row's viewer and is the only editable
 * cell, where the popup editor sits. removeRow shrinks the array in place and fires the deletion
 * event so the table repaints.
 */
package app.notifications.ui;

import com.vp.selritia.model.TWKDiagramSummary;
import com.vp.selritia.model.TWKSelriTiaViewer;

import java.util.Date;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;

class DiagramTableModel extends AbstractTableModel {

    /**
     * Replaced by a shorter copy in removeRow; a null array counts as an empty table.
     */
    private TWKDiagramSummary[] summaries;
    final ViewerRow owner;
    
    public DiagramTableModel(ViewerRow owner, TWKDiagramSummary[] summaries) {
        this.owner = owner;
        this.summaries = summaries;
    }

    @Override
    public int getColumnCount() {
        return ViewerRow.COLUMN_NAMES.length;
    }
    
    @Override
    public String getColumnName(int column) {
        return LanguageManager.getInstance().translate(
                ViewerRow.COLUMN_NAMES[column]);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // Column 4 reports the viewer class because getValueAt returns the viewer object for it.
        if( column == 4 ) {
            return TWKSelriTiaViewer.class;
        }
        return String.class;
    }

    @Override
    public int getRowCount() {
        return summaries==null ? 0 : summaries.length;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 4;
    }

    /**
     * Values from the column-4 editor are not stored; cells are read only from the summaries and
     * the viewer.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int  columnIndex) {
        // do nothing 
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TWKDiagramSummary summary = summaries[rowIndex];
        switch(columnIndex) {
            case 0: return summary.getName();
            // A null value and a zero value are told apart: null shows "Never Visited", zero shows
            // "Unknown", and any other value is read as milliseconds and formatted with
            // DATE_FORMAT.
            case 1: // last visited
                if( summary.getLastVisited() == null ) {
                    return "Never Visited";
                }
                else if( summary.getLastVisited() == 0 ) {
                    return "Unknown";
                }
                else {
                    return ViewerRow.DATE_FORMAT.format(new Date(summary.getLastVisited()));
                }
            case 2: return ViewerRow.DATE_FORMAT.format(new Date(summary.getSharedOn()));
            case 3: return String.valueOf( summary.getCommentsMadeByUser() );
            // Every row returns the same viewer here; the row index reaches the menu listeners
            // through the editor instead.
            case 4: return owner.viewer;
        }
        return "";
    }

    /**
     * A null result means no tooltip. Only the name column has one, and so does the last-visit
     * column when its value is positive, shown as hour and minute through TIME_FORMAT.
     */
    public String getTooltipAt(int rowIndex, int columnIndex) {
        TWKDiagramSummary summary = summaries[rowIndex];
        switch( columnIndex ) {
            case 0: return summary.getName();
            case 1: // last visited
                if( summary.getLastVisited() != null 
                        && summary.getLastVisited() > 0 ) {
                    return ViewerRow.TIME_FORMAT.format(new Date(summary.getLastVisited()));
                }
        }
        return null;
    }
    
    /**
     * Row must be a valid index into a non-null array.
     */
    public void removeRow(int row) {
        TWKDiagramSummary[] old = summaries;
        // Copies the elements before the row, then those after it. For old length 4 and row 1,
        // index 0 is copied first, then indexes 2 and 3 move to 1 and 2. When the row is the last
        // index, the second copy is skipped.
        summaries = new TWKDiagramSummary[old.length-1];
        System.arraycopy(old, 0, summaries, 0, row);
        if( row < old.length -1 ) {
            System.arraycopy(old, row + 1, summaries, row, old.length - row - 1);
        }
        fireTableRowsDeleted(row, row);
    }
    
}
