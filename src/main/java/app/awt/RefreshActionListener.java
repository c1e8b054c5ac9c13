package app.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Commands loader refresh after stopping cell editing.
 */
class RefreshActionListener implements ActionListener {

    final UseCasePanel owner;

    /**
     * Creates the listener.
     * @param owner owning panel
     */
    RefreshActionListener(UseCasePanel owner) {
        this.owner = owner;
    }

    /**
     * Stops active editing and refreshes.
     */
    public void actionPerformed(ActionEvent evt) {
        // A pending cell edit is committed first, so the refresh does not discard what the user
        // typed.
        if((owner.table.isEditing()) && (owner.table.getCellEditor() != null))
            // stop editing any cell
            owner.table.getCellEditor().stopCellEditing();
        owner.tableController.refresh();
    }

}
