/*
 * JTree whose tooltip is the description of the model element under the mouse. The path is looked
 * up in the owner's filesTree. The node is then unwrapped from DefaultMutableTreeNode to its
 * TreeItem's data, which must be a NamedNode with a non-null element. A miss at any step, such as
 * a point between rows, returns null, so no tooltip shows.
 */
package teamwork.ui;

import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.tree.TreeItem;
import app.change.ModelElementRef;

class TreeToolTipTree extends JTree {

    final ProjectViewPanel owner;

    TreeToolTipTree(ProjectViewPanel projectViewPanel, TreeModel treemodel) {
        super(treemodel);
        owner = projectViewPanel;
    }

    @Override
    public String getToolTipText(MouseEvent mouseevent) {
        String textToDisplay = null;
        TreePath treePath = owner.filesTree.getPathForLocation(mouseevent.getX(), mouseevent.getY());
        if (treePath != null) {
            Object obj = treePath.getLastPathComponent();
            if (obj instanceof DefaultMutableTreeNode) {
                obj = ((DefaultMutableTreeNode) obj).getUserObject();
                if (obj instanceof TreeItem) {
                    obj = ((TreeItem) obj).getData();
                    if (obj instanceof NamedNode) {
                        ModelElementRef element = ((NamedNode) obj).getElement();
                        if (element != null) {
                            textToDisplay = element.getDescription();
                        }
                    }
                }
            }
        }
        return textToDisplay;
    }
}
