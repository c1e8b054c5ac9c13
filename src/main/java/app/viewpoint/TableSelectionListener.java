/*
 * On each selection change, enables Remove when the table has rows and is enabled. It then shows
 * the selected viewpoint in the detail panel, or null when not exactly one row is selected.
 */
package app.viewpoint;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener implements ListSelectionListener {
    final ViewpointPanel2 owner;

    TableSelectionListener(ViewpointPanel2 owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Skipped while reload rebuilds the table.
        if (owner.isEditing()) {
            return;
        }
        if (!owner.getViewpoints().isEmpty()) {
            owner.removeButton.setEnabled(owner.table.isEnabled());
        }
        else {
            owner.removeButton.setEnabled(false);
        }
        owner.detailPanel.setViewpoint(owner.getSelectedViewpoint());
    }
}
