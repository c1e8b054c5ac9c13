package app.midavex;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows a folder row with the icon its item gives, or the renderer's own when it gives none.
 */
class RepositoryCellRenderer extends DefaultTreeCellRenderer {

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        if (value instanceof BranchNode) {
            Icon icon = ((BranchNode) value).getItem().iconFor(expanded);
            if (icon != null) {
                setIcon(icon);
            }
        }
        return this;
    }
}
