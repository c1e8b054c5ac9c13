package app.filter;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import app.tree.TreeItem;

/**
 * Draws a tree row that holds a TreeItem: its text (the matched part of a FilteredNode in bold)
 * and its icon.
 */
public class ElementCellRenderer extends DefaultTreeCellRenderer {

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        Object item = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : value;
        if (item instanceof TreeItem) {
            TreeItem treeItem = (TreeItem) item;
            setText(item instanceof FilteredNode ? FilterField.getDisplayText((FilteredNode) item, true) : treeItem.getText());
            setIcon(expanded && treeItem.getOpenIcon() != null ? treeItem.getOpenIcon() : treeItem.getIcon());
        }
        return this;
    }
}
