/*
 * JTree whose tooltip comes from the ModelItem under the mouse, looked up through the owning
 * ChangeTreePanel's tree field.
 */
package teamwork.ui;

import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.model.ModelItem;
import app.tree.TreeItem;

/**
 * JTree subclass that supplies the per-node tooltip from the wrapped
 * {@link ModelItem}'s tooltip text.
 */
/* package */class ToolTipTree extends JTree {
    final ChangeTreePanel owner;

    ToolTipTree(ChangeTreePanel owner, TreeModel model) {
        super(model);
        this.owner = owner;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        String text = null;
        // The owner's tree field is used rather than this; a point over no row gives a null path
        // and so null text, which Swing takes as no tooltip.
        TreePath path = this.owner.tree.getPathForLocation(event.getX(), event.getY());
        
        if (path != null) {
            Object node = path.getLastPathComponent();

            // Each wrapping layer is unwrapped in turn; any other row type, or a payload that is
            // not a ModelItem, also yields null.
            if (node instanceof DefaultMutableTreeNode) {
                node = ((DefaultMutableTreeNode) node).getUserObject();

                if (node instanceof TreeItem) {
                    node = ((TreeItem) node).getPayload();
                    
                    if (node instanceof ModelItem) {
                        text = ((ModelItem) node).getTooltip();
                    }
                }
            }
        }

        return text;
    }
}
