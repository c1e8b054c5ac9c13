/*
 * Renders tree rows through the inherited label renderer, then sets the icon that the AbstractNode
 * supplies for the row's expanded state. Rows whose value is not an AbstractNode get a null icon.
 */
package app.filebrowser;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

import teamwork.ui.TreeLabelRenderer;

class IconTreeCellRenderer extends TreeLabelRenderer {

    final FileTree2 owner;

    public IconTreeCellRenderer(FileTree2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
        boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

        Icon icon = null;
        if (value instanceof AbstractNode) {
            AbstractNode node = (AbstractNode)value;
            icon = node.getIcon(expanded);
        }

        // get the label (name) renderer
        Component base = super.getTreeCellRendererComponent(
            tree, value, sel, expanded, leaf, row, hasFocus);
        setIcon(icon);
        
        return base;
    }
}
