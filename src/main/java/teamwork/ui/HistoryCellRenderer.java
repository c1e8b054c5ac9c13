/*
 * Renders each history table cell as one opaque text label. It takes its border and colors from
 * the current look-and-feel, so the cell follows the table's focus and selection state.
 */
package teamwork.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import app.util.UiScale;
import app.widgets.TextLabel;

public class HistoryCellRenderer extends TextLabel implements TableCellRenderer {

    public HistoryCellRenderer() {
        super();
        
        // Without opacity the label would not paint its background, and the selection color would
        // never show.
        setOpaque(true);
    }
    
    
    public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {
        Border border = null;

        // A focused cell gets the look-and-feel focus border. Any other cell gets a one-pixel
        // empty border from UiScale.
        if (hasFocus) {
            border = UIManager.getBorder("Table.focusCellHighlightBorder");
        } else {
            UiScale scale = UiScale.getInstance();
            border = scale.createEmptyBorder(1, 1, 1, 1);
        }
        setBorder(border);

        Color foreground = null;
        Color background = null;

        if (isSelected) {
            background = UIManager.getColor("Table.selectionBackground");
            foreground = UIManager.getColor("Table.selectionForeground");

        } else {
            background = UIManager.getColor("Table.background");
            foreground = UIManager.getColor("Table.foreground");
        }

        setBackground(background);
        setForeground(foreground);


        // The cast expects every cell value to be a String or null. The same label is returned for
        // every cell, so each call must reset the border, colors and text.
        setText((String) value);
        
        return this;
    }

}
