/*
 * Renders ColoredLabel cells through ColorRendererBase in table mode. Each value is unwrapped to
 * its colour, and an unset "Foreground" colour is shown as black, the same substitution
 * ColorCellEditor makes.
 */
package app.table.cell;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import app.colorchooser.ColorRendererBase;
import model.property.ColoredLabel;

public class ColorCellRenderer extends ColorRendererBase
{
    public ColorCellRenderer()
    {
        super.setTableMode(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value, boolean isSelected, boolean hasFocus, int row, int col)
    {
        Color color = null;
        String label = null;
        // Values of other types, and null, are handed to the base renderer as a null colour.
        if (value instanceof ColoredLabel)
        {
            ColoredLabel coloredLabel = (ColoredLabel) value;
            color = coloredLabel.getColor();
            label = coloredLabel.getLabel();

            if (color == null && "Foreground".equals(label))
            {
                // Black for the default color of "foreground"
                color = Color.BLACK;
            }
        }

        return super.getTableCellRendererComponent(table, color, isSelected, hasFocus, row, col);
    }

}
