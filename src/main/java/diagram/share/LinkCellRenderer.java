/*
 * Renders the String cells of the viewers table. A value wrapped in angle brackets is drawn as a
 * muted italic placeholder; every other value uses the table's own font and foreground.
 */
package diagram.share;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

import app.notify.BorderedCellRenderer;
import app.util.UiScale;

class LinkCellRenderer extends BorderedCellRenderer {

    final SharedViewersTable table;

    LinkCellRenderer(SharedViewersTable table) {
        this.table = table;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The table's font and colour are the starting point on every call and are always set at
        // the end, so a plain cell never keeps placeholder styling from a cell drawn earlier with
        // this renderer.
        Color color = table.getForeground();
        Font font = table.getFont();
        if (value instanceof String) {
            String url = (String)value;
            // Text wrapped in angle brackets is drawn as a placeholder, in grey italics at 11pt
            // scaled for the UI; a null value is left unstyled.
            if (url.startsWith("<") && url.endsWith(">")) {
                if (!isSelected) {
                    color = Color.LIGHT_GRAY;
                } else {
                    color = Color.GRAY;
                }
                font = font.deriveFont(Font.ITALIC);
                // The size is fixed at 11 before scaling, so the UI scale applies to 11pt and not
                // to the table font's size.
                font = font.deriveFont(11f);
                font = UiScale.getInstance().scaleFont(font);
            }
        }
        component.setFont(font);
        component.setForeground(color);
        return component;
    }
}
