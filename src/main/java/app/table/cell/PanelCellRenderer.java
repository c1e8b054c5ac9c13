/*
 * Renders property-table rows with its own opaque TextLabel, but gives selected rows the component
 * of the paired PanelCellEditor so both share one look. Colours come from the look-and-feel's
 * table keys.
 */
package app.table.cell;

import com.jidesoft.grid.PropertyTable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.property.ParentProperty;
import app.widgets.TextLabel;

public class PanelCellRenderer implements TableCellRenderer
{
    private TextLabel label;
    private PanelCellEditor editor;

    public PanelCellRenderer(PanelCellEditor editor)
    {
        this.editor = editor;
        this.label = new TextLabel();
        this.label.setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value, boolean isSelected, boolean hasFocus, int row, int col)
    {

        // A null value returns the label as the previous cell left it, without recolouring.
        if (value == null)
            return this.label;

        // Selected rows are handed to the editor, which makes the same PropertyTable and
        // ParentProperty casts.
        if (isSelected)
            return this.editor.getTableCellEditorComponent(table, value,
                    isSelected, row, col);

        // Same precondition as the editor: a PropertyTable whose row at this index is a
        // ParentProperty.
        PropertyTable table2 = (PropertyTable) table;
        ParentProperty parentProperty = (ParentProperty) table2
                .getRowAt(row);
        parentProperty.isCollapsible2();

        if (isSelected)
        {
            Color background = UIManager
                    .getColor("Table.selectionBackground");
            this.label.setBackground(background);
            Color foreground = UIManager
                    .getColor("Table.selectionForeground");
            this.label.setForeground(foreground);
        }
        else
        {
            Color background = UIManager.getColor("Table.background");
            this.label.setBackground(background);
            Color foreground = UIManager.getColor("Table.foreground");
            this.label.setForeground(foreground);
        }

        return this.label;
    }

}
