/*
 * Renders a table cell as an opaque label. A Color value fills the cell with that color, null
 * shows the table's normal or selection background, and any other value is shown as text.
 */
package app.layers.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class ColorCellRenderer implements TableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        JLabel label = new JLabel();
        // Without opaque set, the label's background would not be painted.
        label.setOpaque(true);

        if (value == null) {
            if (isSelected) {
                label.setBackground(table.getSelectionBackground());
            } else {
                label.setBackground(table.getBackground());
            }
        } else if (value instanceof Color) {
            label.setBackground((Color) value);
        } else {
            label.setText("" + value);
        }
        return label;
    }
}
