/*
 * On every tree selection change, passes the dialog's selected value, which must be a
 * RepositoryConnection or null, to its structure panel through setRepository.
 */
package teamwork.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import app.vcs.sync.RepositoryConnection;

class RepositoryTreeSelectionListener implements TreeSelectionListener {
    final ProjectCreateDialog tree;

    RepositoryTreeSelectionListener(ProjectCreateDialog tree) {
        this.tree = tree;
    }

    public void valueChanged(TreeSelectionEvent evt) {
        RepositoryConnection info = (RepositoryConnection) tree.getSelectedValue();
        this.tree.structurePanel.setRepository(info);
    }
}
