package app.editors;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import app.fill.FillStyle;

/**
 * Edits the fill of the selected shapes in a property table: a button that opens a colour chooser
 * on the fill's first colour; the colour chosen becomes the solid fill of every shape. While not
 * active (the fill may not be changed) the button does nothing.
 */
public class FillColorCellEditor extends AbstractCellEditor implements TableCellEditor {

    private static final long serialVersionUID = 1L;

    private final JButton button = new JButton();

    private FillStyle[] edited = new FillStyle[0];

    private boolean active = true;

    public FillColorCellEditor() {
        button.addActionListener(e -> choose());
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    private void choose() {
        if (!active || edited.length == 0) {
            cancelCellEditing();
            return;
        }
        Color color = JColorChooser.showDialog(button, "Fill", edited[0].getColor1());
        if (color == null) {
            cancelCellEditing();
            return;
        }
        for (int i = 0; i < edited.length; i++) {
            edited[i].setFillType(1);
            edited[i].setColor1(color);
        }
        stopCellEditing();
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        if (value instanceof FillStyle[]) {
            edited = (FillStyle[]) value;
        } else if (value instanceof FillStyle) {
            edited = new FillStyle[] {(FillStyle) value};
        } else {
            edited = new FillStyle[0];
        }
        button.setEnabled(active);
        button.setText(edited.length == 0 || edited[0].getColor1() == null ? "" : "...");
        return button;
    }

    public Object getCellEditorValue() {
        return edited.length == 1 ? edited[0] : edited;
    }
}
