package teamwork.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Puts the server relative path of the project selected in the synchronize path dialog's tree
 * into its path field.
 */
class TreeSelectionHandler2 implements TreeSelectionListener {
    final SyncPathDialog owner;

    TreeSelectionHandler2(SyncPathDialog owner) {
        this.owner = owner;
    }

    public void valueChanged(TreeSelectionEvent e) {
        Object node = owner.tree.getLastSelectedPathComponent();
        if (node instanceof DefaultMutableTreeNode) {
            Object item = ((DefaultMutableTreeNode) node).getUserObject();
            if (item instanceof ProjectItem) {
                owner.pathField.setText(RepoPaths.getRelativePath((ProjectItem) item));
            }
        }
    }
}
