/*
 * Whenever the tree selection changes, passes the newly selected ProjectSource to the users panel,
 * as the CreateProjectDialog constructor does for the first selection.
 */
package app.branch;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import app.net.session.ProjectSource;

class TreeSelectionRefresher2 implements TreeSelectionListener {
    final CreateProjectDialog dialog;

    TreeSelectionRefresher2(CreateProjectDialog dialog) {
        this.dialog = dialog;
    }

    public void valueChanged(TreeSelectionEvent treeselectionevent) {
        dialog.structurePanel.selectRevision((ProjectSource) dialog.getRepositoryNode());
    }
}
