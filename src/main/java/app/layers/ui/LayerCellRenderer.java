/*
 * Renders layers by name in both lists and tables; it is used by the mask and invert columns and
 * by the layer combo boxes. Each entry point picks its foreground and background from its
 * component's selection or normal colors. Both then share one label builder, so list and table
 * cells look alike.
 */
package app.layers.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;

import app.diagram.Layer;

class LayerCellRenderer implements ListCellRenderer, TableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {

        Color colorFg = null;
        Color colorBg = null;

        if (isSelected) {
            colorFg = table.getSelectionForeground();
            colorBg = table.getSelectionBackground();
        } else {
            colorFg = table.getForeground();
            colorBg = table.getBackground();
        }

        return createRendererComponent(value, colorFg, colorBg);
    }

    /**
     * Builds a fresh opaque label on each call. A Layer shows its name, null shows empty text (a
     * cell with no layer set), and any other value, such as the combo box's "None" entry, shows
     * its string form.
     */
    private Component createRendererComponent(Object value, Color colorFg, Color colorBg) {
        JLabel label = new JLabel();
        label.setOpaque(true);
        label.setForeground(colorFg);
        label.setBackground(colorBg);

        if (value == null) {
            label.setText("");
        } else if (value instanceof Layer) {
            label.setText(((Layer) value).getName());
        } else {
            label.setText("" + value);
        }
        return label;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                  boolean cellHasFocus) {
        Color colorFg = null;
        Color colorBg = null;

        if (isSelected) {
            colorFg = list.getSelectionForeground();
            colorBg = list.getSelectionBackground();
        } else {
            colorFg = list.getForeground();
            colorBg = list.getBackground();
        }

        return createRendererComponent(value, colorFg, colorBg);
    }
}
