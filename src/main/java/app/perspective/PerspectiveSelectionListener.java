/*
 * Keeps the manage dialog's info panel, preview and remove button in step with its table
 * selection, treating the table row as an index into the owner's list of PerspectiveEntry objects.
 */
package app.perspective;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PerspectiveSelectionListener implements ListSelectionListener {
    final ManagePerspectivesDialog owner;

    PerspectiveSelectionListener(ManagePerspectivesDialog owner)
    {
        this.owner = owner;
    }
    
    public void valueChanged(ListSelectionEvent e)
    {
        int row = owner.table.getSelectedRow();
        PerspectiveEntry entry = null;
        if (row != -1) {
            entry = (PerspectiveEntry) owner.perspectives.get(row);
        }
        owner.infoPanel.setEntry(entry);
        // The preview is shown only when exactly one row is selected, while the info panel still
        // shows the first selected row's entry during a multiple selection.
        if (entry == null || owner.table.getSelectedRowCount() != 1) {
            owner.previewPanel.setPerspective(null);
        } else {
            owner.previewPanel.setPerspective(entry.getPerspective());
        }
        owner.removeButton.setEnabled(entry != null);
    }
}
