/*
 * Top node of the revert tree. It labels itself with the dialog's title, shows the project icon,
 * and takes its children from BaseRevisionNode.
 */
package teamwork.ui;

import javax.swing.Icon;

class RootRevisionNode extends BaseRevisionNode {
    final RevertDialog owner;

    public RootRevisionNode(RevertDialog revertDialog, CheckNode node) {
        super(revertDialog, node);
        this.owner = revertDialog;
    }

    @Override
    public String toString() {
        return this.owner.getTitle();
    }

    @Override
    public Icon getIcon() {
        return RevertDialog.PROJECT_ICON;
    }
}
