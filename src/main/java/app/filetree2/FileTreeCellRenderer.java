/*
 * Draws each tree row with the icon its node chooses and aligns the cell content to the top. Nodes
 * that are not AbstractFileNode get no icon at all.
 */
package app.filetree2;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultTreeCellRenderer;

class FileTreeCellRenderer extends DefaultTreeCellRenderer {

    final ProjectPanel panel;

    public FileTreeCellRenderer(final ProjectPanel panel) {
        super();
        this.panel = panel;
        this.setVerticalAlignment(SwingConstants.TOP);
    }

    @Override
    public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel, final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {
        Icon icon = null;
        // The expanded flag is passed on, so a node could pick different icons for open and closed
        // folders.
        if (value instanceof AbstractFileNode) {
            icon = ((AbstractFileNode)value).getIcon(expanded);
        }
        final Component c = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        // This must come after the super call, which sets the default leaf or folder icon; calling
        // it earlier would be overwritten.
        setIcon(icon);
        return c;
    }
}
