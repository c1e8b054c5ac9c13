/*
 * Forwards every cell-editor call to a PropertyEditor chosen per cell. Each time editing starts,
 * the factory builds a delegate for the cell's ElementReference, and that delegate supplies the
 * component, the value and the stop/cancel handling. Before the first edit there is no delegate,
 * so listener registration is dropped and the queries return false or null.
 */
package app.table.cell;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

import app.ui.editor.PropertyEditor;
import app.ui.editor.PropertyEditorFactory;
import model.property.ElementReference;

public class DelegatingCellEditor implements TableCellEditor {
	private PropertyEditor delegate;

	@Override
	public void addCellEditorListener(CellEditorListener l) {
		if (delegate != null) {
			delegate.addCellEditorListener(l);
		}
	}

	@Override
	public void cancelCellEditing() {
		if (delegate != null) {
			delegate.cancelCellEditing();
		}
	}

	@Override
	public Object getCellEditorValue() {
		if (delegate != null) {
			return delegate.getCellEditorValue();
		}
		return null;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column) {
		// A null cell gives no component and keeps the delegate from the previous cell.
		if (value == null) {
			return null;
		}
		// Any non-null value must be an ElementReference; other types fail this cast.
		ElementReference propRef = (ElementReference) value;
		PropertyEditorFactory factory = PropertyEditorFactory.getInstance();
		// Replacing the delegate here suits JTable, which registers its editor listener after
		// fetching the component, so that listener reaches the new delegate.
		this.delegate = factory.createEditor(propRef);
		return delegate.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

	@Override
	public boolean isCellEditable(EventObject anEvent) {
		if (this.delegate != null) {
			return delegate.isCellEditable(anEvent);
		}
		return false;
	}

	@Override
	public void removeCellEditorListener(CellEditorListener l) {
		if (this.delegate != null) {
			delegate.removeCellEditorListener(l);
		}
	}

	@Override
	public boolean shouldSelectCell(EventObject anEvent) {
		if (this.delegate != null) {
			return this.delegate.shouldSelectCell(anEvent);
		}
		return false;
	}

	@Override
	public boolean stopCellEditing() {
		if (this.delegate != null) {
			return delegate.stopCellEditing();
		}
		return false;
	}

}
