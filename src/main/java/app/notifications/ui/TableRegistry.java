package app.notifications.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Registry of the {@link JTable}s currently active for viewers so we may
 * stop editing and clear selection when appropriate.
 * 
 *
 */
class TableRegistry {

    /**
     * Tables are only ever added to this list, never removed. The list lives as long as one
     * listing.
     */
    private List<JTable> tables = new ArrayList<JTable>();
    
    /**
     * Creates a new {@link TableRegistry}.
     */
    public TableRegistry() {
    }
    
    /**
     * Registers a {@link JTable} with the registry.
     * 
     * @param table the table that is being activated
     */
    public void register(JTable table) {
        tables.add(table);
    }
    
    /**
     * Clears all selections from currently active {@link JTable}s that are not in fact
     * the specified table, in addition to clearing any active edits that may be in
     * progress.
     * 
     * @param table the table to exclude from the clear
     */
    public void clearOtherSelections(JTable table) {
        for( JTable t : tables ) {
            if( t != table ) {
                // Any edit still in progress is committed before clearing the selection, so the
                // popup editor in a deselected table doesn't stay open.
                TableCellEditor editor = t.getCellEditor();
                if( editor != null ) {
                    editor.stopCellEditing();
                }
                t.clearSelection();
            }
        }
    }
}
