package ui.table;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

import app.common.ElementModel;
import app.core.LockableElement;
import app.fields.ActorField;
import app.project.Project2;

/**
 * Edits a cell that lists model elements (an {@link ElementModel}) with the field the value
 * makes for it; the field writes the elements itself, so the cell's value stays the model.
 */
public class ComponentCellEditor extends DefaultCellEditor {

	private final Project2 project;
	private final CellContext context;
	private ActorField activeComponent;
	private Object value;

	public ComponentCellEditor(Project2 project, CellContext context) {
		super(new JTextField());
		this.project = project;
		this.context = context;
		setClickCountToStart(1);
	}

	/** The field editing the cell now; null when none is. */
	public ActorField getActiveComponent() {
		return activeComponent;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.value = value;
		if (!(value instanceof ElementModel)) {
			activeComponent = null;
			return super.getTableCellEditorComponent(table, value, isSelected, row, column);
		}
		Object element = context.getElementAt(row);
		LockableElement work = element instanceof LockableElement ? (LockableElement) element : null;
		activeComponent = ((ElementModel) value).createEditor(project.getRepository(), table, row, column,
				!table.isCellEditable(row, column), work, true);
		activeComponent.setFont(table.getFont());
		return activeComponent;
	}

	@Override
	public Object getCellEditorValue() {
		return activeComponent != null ? value : super.getCellEditorValue();
	}

	@Override
	public boolean stopCellEditing() {
		boolean stopped = super.stopCellEditing();
		activeComponent = null;
		return stopped;
	}

	@Override
	public void cancelCellEditing() {
		activeComponent = null;
		super.cancelCellEditing();
	}
}
