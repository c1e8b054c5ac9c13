package app.navigator;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import explorer.nodes.NodeItem;

/**
 * Shows each node of the navigator by its item: the item's label and its icon.
 */
public class TreeRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    final DiagramNavigator owner;

    public TreeRenderer(DiagramNavigator owner) {
        this.owner = owner;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean focus) {
        Object user = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : null;
        if (!(user instanceof NodeItem)) {
            return super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focus);
        }
        NodeItem item = (NodeItem) user;
        super.getTreeCellRendererComponent(tree, item.getLabel(), selected, expanded, leaf, row, focus);
        ModelTree builder = owner.getBuilder();
        setIcon(item.getIcon(builder == null ? null : builder.modelCache));
        return this;
    }
}
