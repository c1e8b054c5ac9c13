package ui.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import app.data.ElementColumn;
import app.project.Project2;
import app.search.ElementActions;

/**
 * Shows a requirement's "Use Cases" cell ({@link ElementColumn}) as its items, decorated as the
 * panel decorates its cells.
 */
public class ElementCellRenderer implements TableCellRenderer {

	private final Project2 project;
	private final ElementActions actions;
	private final CellContext context;

	public ElementCellRenderer(Project2 project, ElementActions actions, CellContext context) {
		this.project = project;
		this.actions = actions;
		this.context = context;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		ElementEditorComponent component = new ElementEditorComponent((ElementColumn) value, false,
				project.getRepository(), table, actions);
		component.setOpaque(true);
		component.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		context.decorate(component, isSelected, hasFocus, row, column);
		return component;
	}
}
