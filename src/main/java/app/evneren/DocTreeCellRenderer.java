/*
 * Renders each cell with the default renderer, then replaces the icon and tooltip with the node's
 * own when it implements IconProvider or TooltipProvider.
 */
package app.evneren;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class DocTreeCellRenderer extends DefaultTreeCellRenderer {
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
        boolean sel, boolean expanded, boolean leaf, int row,
        boolean hasFocus) {
        Component component = super.getTreeCellRendererComponent(tree, value,
            sel, expanded, leaf, row, hasFocus);
        if (value instanceof IconProvider) {
            IconProvider provider = (IconProvider) value;
            setIcon(provider.getIcon());
        }
        if (value instanceof TooltipProvider) {
            TooltipProvider provider = (TooltipProvider) value;
            setToolTipText(provider.getTooltip());
        } else {
            // The renderer component is reused for every cell, so the tooltip is cleared here;
            // otherwise the previous cell's text would remain.
            setToolTipText(null);
        }
        return component;
    }
}
