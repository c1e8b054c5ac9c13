package app.filter;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.tree.TreeItem;

/**
 * Draws a list or combo box row that holds a TreeItem: its text (the matched part of a
 * FilteredNode in bold) and its icon.
 */
public class ItemRenderer extends DefaultListCellRenderer {

    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean selected, boolean focused) {
        super.getListCellRendererComponent(list, value, index, selected, focused);
        if (value instanceof TreeItem) {
            TreeItem item = (TreeItem) value;
            setText(value instanceof FilteredNode ? FilterField.getDisplayText((FilteredNode) value, true) : item.getText());
            setIcon(item.getIcon());
        }
        return this;
    }
}
