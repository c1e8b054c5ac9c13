/*
 * Re-evaluates the dialog's add button whenever the repository tree selection changes, enabling it
 * only when at least one item is selected.
 */
package app.branch;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class RepositoryTreeSelectionListener implements TreeSelectionListener {
    final ProjectManagerDialog dialog;

    RepositoryTreeSelectionListener(ProjectManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        dialog.updateAddButton();
    }
}
