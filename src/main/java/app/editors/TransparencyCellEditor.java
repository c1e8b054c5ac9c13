package app.editors;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.TableCellEditor;

import app.fill.FillStyle;
import app.memento.FillStyleMemento;
import app.undo4.UndoManager2;

/**
 * Edits the transparency of the selected shapes' fill in a property table with a spinner from 0
 * (opaque) to 100: the level chosen is given to the fill style of every shape when the edit
 * stops, each change an undo step. The transparency property itself takes no value.
 */
public class TransparencyCellEditor extends AbstractCellEditor implements TableCellEditor {

    private static final long serialVersionUID = 1L;

    private final JSpinner spinner = new JSpinner(new SpinnerNumberModel(0, 0, 100, 5));

    private TransparencyStyle[] edited = new TransparencyStyle[0];

    private Object loaded;

    public TransparencyCellEditor(boolean editable) {
        spinner.setEnabled(editable);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        if (value instanceof TransparencyStyle) {
            edited = new TransparencyStyle[] {(TransparencyStyle) value};
        } else if (value instanceof TransparencyStyle[]) {
            edited = (TransparencyStyle[]) value;
        } else {
            edited = new TransparencyStyle[0];
        }
        spinner.setValue(Integer.valueOf(edited.length > 0 ? edited[0].getLevel() : 0));
        loaded = spinner.getValue();
        return spinner;
    }

    public Object getCellEditorValue() {
        return spinner.getValue();
    }

    @Override
    public boolean stopCellEditing() {
        if (spinner.getValue().equals(loaded)) {
            return super.stopCellEditing();
        }
        int level = ((Integer) spinner.getValue()).intValue();
        UndoManager2 history = UndoManager2.getCurrent();
        for (int i = 0; i < edited.length; i++) {
            FillStyle[] styles = edited[i].getStyles();
            for (int j = 0; styles != null && j < styles.length; j++) {
                if (styles[j] != null && styles[j].getTransparency() != level) {
                    if (history != null) {
                        history.remember(new FillStyleMemento(styles[j]));
                    }
                    styles[j].setTransparency(level);
                }
            }
        }
        return super.stopCellEditing();
    }
}
