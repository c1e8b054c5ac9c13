/*
 * Replaces the default Swing tree icons with the icon that each LazyNode supplies.
 */
package app.tree3;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class IconTreeRenderer extends DefaultTreeCellRenderer {


    @Override
    public Component getTreeCellRendererComponent(JTree jtree, Object object, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean selected2) {
        Icon icon = null;
        if (object instanceof LazyNode)
            icon = ((LazyNode) object).getIcon();

        Component comp = super.getTreeCellRendererComponent(jtree, object, selected, expanded, leaf, row, selected2);
        // The icon is set after the superclass call, which assigns its own open, closed or leaf
        // icon. Non-LazyNode rows and nodes that return null end up with no icon.
        this.setIcon(icon);
        return comp;
    }


}
