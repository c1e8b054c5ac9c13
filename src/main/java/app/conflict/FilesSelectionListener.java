/*
 * Re-applies the Files tree's selection to its detail panel on every selection change, through the
 * owning FilesPanel's tree and detailPanel fields.
 */
package app.conflict;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class FilesSelectionListener implements TreeSelectionListener {

    final FilesPanel owner;

    FilesSelectionListener(FilesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        owner.tree.applyToSelection(owner.detailPanel);
    }

}
