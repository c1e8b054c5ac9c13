package app.editors;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.TableCellEditor;

import app.data.IntData;

/**
 * Edits an integer value of the property pane with a spinner from 0 to the value's maximum; the
 * edit gives back an IntData of the same limits holding the number chosen.
 */
public class IntegerCellEditor extends AbstractCellEditor implements TableCellEditor {

	private static final long serialVersionUID = 1L;

	private final JSpinner spinner = new JSpinner();

	private IntData edited = new IntData();

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		edited = value instanceof IntData ? (IntData) value : new IntData();
		int maximum = edited.getMaximum() > 0 ? edited.getMaximum() : Integer.MAX_VALUE;
		spinner.setModel(new SpinnerNumberModel(Math.min(edited.getValue(), maximum), 0, maximum, 1));
		if (edited.getDigits() > 0 && spinner.getEditor() instanceof JSpinner.DefaultEditor) {
			((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().setColumns(edited.getDigits());
		}
		return spinner;
	}

	public Object getCellEditorValue() {
		return edited.withValue(((Number) spinner.getValue()).intValue());
	}
}
