package ui.table;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

import app.data.ElementColumn;
import app.element.ElementComponent;
import app.project.Project2;
import app.search.ElementActions;

/**
 * Edits a requirement's "Use Cases" cell: its items, which open their use case on a double click;
 * the cell's value stays the column.
 */
public class ElementCellEditor extends DefaultCellEditor {

	private final Project2 project;
	private final ElementActions actions;
	private final CellContext context;
	private ElementComponent activeEditor;
	private Object value;

	public ElementCellEditor(Project2 project, ElementActions actions, CellContext context) {
		super(new JTextField());
		this.project = project;
		this.actions = actions;
		this.context = context;
		setClickCountToStart(1);
	}

	/** The component editing the cell now; null when none is. */
	public ElementComponent getActiveEditor() {
		return activeEditor;
	}

	public CellContext getContext() {
		return context;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.value = value;
		activeEditor = new ElementEditorComponent((ElementColumn) value, false, project.getRepository(), table, actions);
		activeEditor.setOpaque(true);
		activeEditor.setBackground(table.getSelectionBackground());
		return activeEditor;
	}

	@Override
	public Object getCellEditorValue() {
		return value;
	}

	@Override
	public boolean stopCellEditing() {
		activeEditor = null;
		return super.stopCellEditing();
	}

	@Override
	public void cancelCellEditing() {
		activeEditor = null;
		super.cancelCellEditing();
	}
}
