/*
 * Re-evaluates the dialog's remove button on every project list selection change, enabling it only
 * while an entry is selected.
 */
package app.branch;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ProjectListSelectionListener implements ListSelectionListener {
    final ProjectManagerDialog dialog;

    ProjectListSelectionListener(ProjectManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        dialog.updateRemoveButton();
    }
}
