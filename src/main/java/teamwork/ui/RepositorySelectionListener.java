/*
 * Tree selection listener that re-evaluates the add button whenever the repository tree selection
 * changes, so it is enabled only while projects are selected.
 */
package teamwork.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Update the add button when the selection changes
 */
class RepositorySelectionListener implements TreeSelectionListener {
    final ProjectManagerDialog panel;

    RepositorySelectionListener(ProjectManagerDialog r) {
        panel = r;
    }

    public void valueChanged(TreeSelectionEvent e) {
        panel.updateAddButton();
    }
}
