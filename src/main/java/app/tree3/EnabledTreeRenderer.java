/*
 * Renders each row greyed out when its LazyNode is disabled; rows of other types stay enabled.
 */
package app.tree3;

import java.awt.Component;

import javax.swing.JTree;

class EnabledTreeRenderer extends IconTreeRenderer {
    final ImportSelectionDialog host;

    EnabledTreeRenderer(ImportSelectionDialog host) {
        this.host = host;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree jtree, Object object, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean selected2) {
        boolean enabled = true;
        if (object instanceof LazyNode) {
            enabled = ((LazyNode) object).isEnabled();
        }
        Component component = super.getTreeCellRendererComponent(jtree, object, selected, expanded, leaf, row, selected2);
        // This is applied after the superclass call because DefaultTreeCellRenderer sets the
        // enabled state from the tree itself, which would overwrite this value.
        setEnabled(enabled);
        return component;
    }
}
