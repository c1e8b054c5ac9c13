package app.editors;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.TableCellEditor;

import app.style.Attributes2;

/**
 * Edits the line of the selected shapes in a property table: a spinner of the line's weight, from
 * 1 to 20; the weight chosen is given to every shape's line. While not active (the line may not
 * be changed) the spinner is disabled.
 */
public class LineModelCellEditor extends AbstractCellEditor implements TableCellEditor {

    private static final long serialVersionUID = 1L;

    private final JSpinner weight = new JSpinner(new SpinnerNumberModel(1, 1, 20, 1));

    private Attributes2[] edited = new Attributes2[0];

    private boolean active = true;

    private Object loaded;

    public void setActive(boolean active) {
        this.active = active;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        if (value instanceof Attributes2[]) {
            edited = (Attributes2[]) value;
        } else if (value instanceof Attributes2) {
            edited = new Attributes2[] {(Attributes2) value};
        } else {
            edited = new Attributes2[0];
        }
        weight.setEnabled(active);
        weight.setValue(Integer.valueOf(edited.length == 0 ? 1 : Math.max(1, Math.min(20, Math.round(edited[0].getWeight())))));
        loaded = weight.getValue();
        return weight;
    }

    @Override
    public boolean stopCellEditing() {
        if (active && !weight.getValue().equals(loaded)) {
            float chosen = ((Number) weight.getValue()).floatValue();
            for (int i = 0; i < edited.length; i++) {
                edited[i].setWeight(chosen);
            }
        }
        return super.stopCellEditing();
    }

    public Object getCellEditorValue() {
        return edited.length == 1 ? edited[0] : edited;
    }
}
