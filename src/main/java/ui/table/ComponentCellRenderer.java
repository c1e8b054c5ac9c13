package ui.table;

import java.awt.Component;

import javax.swing.JTable;

import app.common.ElementModel;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * Shows a cell that lists model elements (an {@link ElementModel}) as their nicknames, separated
 * by commas, decorated as the panel decorates its cells.
 */
public class ComponentCellRenderer extends HighlightCellRenderer {

	private final Project2 project;

	public ComponentCellRenderer(Project2 project, CellContext context) {
		super(context);
		this.project = project;
	}

	public Project2 getProject() {
		return project;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		StringBuilder text = new StringBuilder();
		if (value instanceof ElementModel) {
			for (ModelElement3 element : ((ElementModel) value).getElements()) {
				if (text.length() > 0) {
					text.append(", ");
				}
				text.append(element.getNickname() != null ? element.getNickname() : element.getName());
			}
		}
		return super.getTableCellRendererComponent(table, text.toString(), isSelected, hasFocus, row, column);
	}
}
