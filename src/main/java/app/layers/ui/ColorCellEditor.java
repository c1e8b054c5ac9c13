/*
 * Table cell editor for color cells. Each edit creates a fresh color button seeded with the cell's
 * color. A listener on that button ends the edit as soon as the color changes, and the table then
 * reads the button's current color back as the new value.
 */
package app.layers.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import app.ui.colorpicker.ColorButton;

class ColorCellEditor extends AbstractCellEditor implements TableCellEditor {

    private ColorButton colorChooser;

    public ColorCellEditor() {
        super();
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        colorChooser = new ColorButton((Color) value, true);
        colorChooser.addColorListener(new ColorEditorListener(this));
        return colorChooser;
    }

    /**
     * Reads the button made by the latest getTableCellEditorComponent call, so that call must come
     * first.
     */
    public Object getCellEditorValue() {
        return colorChooser.getColor();
    }

    // makes the inherited method reachable from the listener in this package
    @Override
    protected void fireEditingStopped() {
        super.fireEditingStopped();
    }
}
