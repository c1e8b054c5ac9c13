package app.table.cell;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import model.property.UserProperty;

/**
 * Cell editor which returns user properties.
 */

public class TextCellEditor extends AbstractCellEditor implements TableCellEditor {

	/**
	 * The text field.
	 */
	private JTextField textField = new JTextField();

	/**
	 * User property element.
	 */
	UserProperty element;

	/**
	 * Constructs a new Text Cell Editor.
	 */

	public TextCellEditor() {
		// Focus loss commits the edit through TextFocusAdapter.
		textField.addFocusListener(new TextFocusAdapter(this));
	}

	/**
	 * Returns cell editor value.
	 * 
	 * @return getCellEditorValue.
	 */
	public Object getCellEditorValue() {
		// Requires an edit in progress; after stop or cancel the element is null and this throws.
		element.setUserId(textField.getText());
		return element;
	}

	/**
	 * Cell editor component.
	 * 
	 * @param table Table.
	 * @param value Value. (Type UserProperty).
	 * @param isSelected Whether the cell is selected.
	 * @param row Row.
	 * @param column Column.
	 * @return getTableCellEditorComponent.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		String userId = null;

		// Non-UserProperty values leave the field empty and keep the previous element.
		if (value instanceof UserProperty) {
			UserProperty userProperty = (UserProperty) value;
			userId = userProperty.getUserId();
			element = userProperty;
		}

		textField.setText(userId);
		return textField;
	}
	
	/**
	 * Stop cell editing.
	 * 
	 * @return stopCellEditing.
	 */
	@Override
	public boolean stopCellEditing() {
		// The value is cleared after the superclass notifies listeners, so they can still read it.
		boolean success = super.stopCellEditing();
		clearValue();
		return success;
	}

	/**
	 * Cancel cell editing.
	 */
	@Override
	public void cancelCellEditing() {
		super.cancelCellEditing();
		clearValue();
	}

	/**
	 * Cleans the stored value whenever edition is finished.
	 */
	private void clearValue() {
		this.element = null;
	}
}
