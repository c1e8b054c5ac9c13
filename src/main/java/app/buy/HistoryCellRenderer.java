/*
 * Draws a history item as its name, next to the icon registered for the item's type.
 */
package app.buy;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import app.project.IconRegistry;

class HistoryCellRenderer extends DefaultTableCellRenderer {
    public HistoryCellRenderer() {
        super();
        // Leaves a 7 pixel gap between the icon and the name.
        setIconTextGap(7);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row, int column) {
        ElementPropertyBase diff = (ElementPropertyBase) value;
        // An empty string is passed so the superclass does not set its text from the item's
        // toString; the name and icon are set afterwards.
        super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
        setText(diff.getName());
        setIcon(IconRegistry.getInstance().getIcon(diff.getType()));
        return this;
    }
}
