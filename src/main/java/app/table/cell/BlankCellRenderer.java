/*
 * Renders blank table cells as an opaque, empty label. Selected cells are drawn with the shared
 * BlankCellEditor's component, so every selected cell shares its look. Unselected cells use this
 * renderer's own label with the table's normal look-and-feel colours.
 */
package app.table.cell;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.widgets.TextLabel;

//------------------------------------------------------------------------------
public class BlankCellRenderer implements TableCellRenderer {
    private TextLabel panel;
    /**
     * Editor whose component stands in for selected cells; it comes from the constructor and is
     * not checked for null.
     */
    private BlankCellEditor editor;

    //------------------------------------------------------------------------------
    public BlankCellRenderer(BlankCellEditor editor) {
        this.editor = editor;
        panel = new TextLabel();
        panel.setOpaque(true);
    }

    //------------------------------------------------------------------------------
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {
        if (selected) {
            // Delegating keeps one colouring rule for selected cells; value, focus, row and column
            // do not affect the result.
            return editor.getTableCellEditorComponent(table, value, selected, row, column);
        }
        else {
            if (selected) {
                Color color = UIManager.getColor("Table.selectionBackground");
                panel.setBackground(color);

                Color color1 = UIManager.getColor("Table.selectionForeground");
                panel.setForeground(color1);
            }
            else {
                // Unselected cells get the table's normal background and foreground, read from
                // UIManager on every paint.
                Color color = UIManager.getColor("Table.background");
                panel.setBackground(color);

                Color color1 = UIManager.getColor("Table.foreground");
                panel.setForeground(color1);
            }
            return panel;
        }
    }
}
