/*
 * Renderer that keeps the default label and selection look for each row but swaps in the icon the
 * AbstractFileNode picks for its expanded state.
 */
package app.filebrowser;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class FileTreeCellRenderer extends DefaultTreeCellRenderer {
    final ProjectTreePanel panel;

    public FileTreeCellRenderer(ProjectTreePanel panel) {
        super();
        this.panel = panel;
        setVerticalAlignment(DefaultTreeCellRenderer.TOP);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        Icon icon = null;
        if (value instanceof AbstractFileNode) {
            AbstractFileNode node = (AbstractFileNode) value;
            icon = node.getIcon(expanded);
        }
        // The default renderer sets its own leaf or folder icon in this call, so setIcon must come
        // after it; values that are not AbstractFileNode get no icon.
        Component c = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        setIcon(icon);
        return c;
    }
}
