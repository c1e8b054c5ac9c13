/*
 * Draws tree rows. Nodes that implement Selectable are drawn as a check box whose state is their
 * selection; all other rows keep the default label.
 */
package app.treeui;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class CheckBoxTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * A single check box is reused for every Selectable row, so its text, font, background and
     * state are set again on each call.
     */
    private JCheckBox checkBox = new JCheckBox();

    final ModelTypeTreePanel panel;

    public CheckBoxTreeCellRenderer(ModelTypeTreePanel panel) {
        this.panel = panel;
    }

    public Component getTreeCellRendererComponent(
        JTree tree,
        Object value,
        boolean sel,
        boolean expanded,
        boolean isLeaf,
        int row,
        boolean hasFocus) {
        // The super call runs first so that getText and getFont hold this row's values, which the
        // check box then copies.
        Component result = super.getTreeCellRendererComponent(
            tree, value, sel, expanded, isLeaf, row, hasFocus);
        boolean mode = false;
        boolean selected = false;
        if (value instanceof Selectable) {
            mode = true;
            selected = ((Selectable)value).isSelected();
        }

        if (mode) {
            checkBox.setText(getText());
            checkBox.setFont(getFont());
            checkBox.setBackground(tree.getBackground());
            checkBox.setSelected(selected);
            return checkBox;
        } else {
            return result;
        }
    }
}
