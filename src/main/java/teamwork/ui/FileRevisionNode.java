/*
 * Tree node for one listed revision. Its label is the revision's name, and its icon is the
 * platform file icon for that revision wrapped in a StatusIcon overlay.
 */
package teamwork.ui;

import javax.swing.Icon;

import app.bug.FileNode;
import app.sync2.FileOperations;

class FileRevisionNode extends BaseRevisionNode {
    private Icon icon;
    final RevertDialog owner;

    public FileRevisionNode(RevertDialog revertDialog, CheckNode node) {
        super(revertDialog, node);
        this.owner = revertDialog;
    }

    @Override
    public String toString() {
        return this.node.getRevision().getName();
    }

    @Override
    public Icon getIcon() {
        // The icon is built once and cached, so the overlay shows the revision's actions as they
        // were when the icon was first requested.
        if (this.icon == null) {
            FileNode revision = this.node.getRevision();
            Icon icon = FileOperations.getNodeIcon(revision);
            this.icon = new StatusIcon(this.owner, revision, icon);
        }
        return this.icon;
    }
}
