package app.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Commands loader commit after stopping cell editing.
 */
class CommitActionListener implements ActionListener {

    final UseCasePanel owner;

    /**
     * Creates the listener.
     * @param owner owning panel
     */
    CommitActionListener(UseCasePanel owner) {
        this.owner = owner;
    }

    /**
     * Stops active editing and commits.
     */
    public void actionPerformed(ActionEvent evt) {
        // A pending cell edit is committed first so it is included in the commit.
        if((owner.table.isEditing()) && (owner.table.getCellEditor() != null))
            // stop editing any cell
            owner.table.getCellEditor().stopCellEditing();
        owner.tableController.commit();
    }

}
