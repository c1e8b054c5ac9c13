/*
 * Adapts ColorEditorBase to table cells whose values are ColoredLabel objects. The label's colour
 * goes into the base editor, and the chosen colour comes back wrapped in a new ColoredLabel. Table
 * mode is switched on in the constructor.
 */
package app.table.cell;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import app.colorchooser.ColorEditorBase;
import app.colors.ColorDefaults;
import model.property.ColoredLabel;

public class ColorCellEditor extends ColorEditorBase
{
    public ColorCellEditor(ColorDefaults defaults, int defaultsType)
    {
        super(defaults, defaultsType);

        super.setTableMode(true);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int col)
    {
        Color color = null;
        String label = null;
        // Any non-ColoredLabel value, including null, reaches the base editor as a null colour.
        if (value instanceof ColoredLabel)
        {
            ColoredLabel coloredLabel = (ColoredLabel) value;
            color = coloredLabel.getColor();
            label = coloredLabel.getLabel();
        }

        boolean allowDefault = true;
        // Only an unset colour on a row labelled exactly "Foreground" is replaced, and the base
        // editor is then told not to allow the default choice for it.
        if (color == null && "Foreground".equals(label))
        {
            // Black for the default color of "foreground"
            color = Color.BLACK;
            allowDefault = false;
        }

        // Set on every call so a previous Foreground row does not leave defaults disabled for the
        // next cell.
        super.setDefaultAllowed(allowDefault);

        return super.getTableCellEditorComponent(table, color, isSelected, row,
                col);
    }

    @Override
    public Object getCellEditorValue()
    {
        // The result carries only the colour; the label read when editing began is not passed into
        // the new ColoredLabel.
        Color color = (Color) super.getCellEditorValue();
        return new ColoredLabel(color);
    }

}
