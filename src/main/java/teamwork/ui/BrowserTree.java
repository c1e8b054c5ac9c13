package teamwork.ui;

import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.model.ModelItem;
import app.tree.TreeItem;

/**
 * The nicknames tree of the comparison dialog: a row that holds a change item shows its
 * description as the tooltip.
 */
class BrowserTree extends JTree {
    final ProjectViewPanel owner;

    BrowserTree(ProjectViewPanel owner, TreeModel model) {
        super(model);
        this.owner = owner;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        TreePath path = getPathForLocation(event.getX(), event.getY());
        if (path != null && path.getLastPathComponent() instanceof DefaultMutableTreeNode) {
            Object value = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
            if (value instanceof TreeItem && ((TreeItem) value).getItem() instanceof ModelItem) {
                return ((ModelItem) ((TreeItem) value).getItem()).getDescription();
            }
        }
        return null;
    }
}
