/*
 * Draws a model element in the relationship table as an icon plus its nickname, starting from a
 * DefaultTableCellRenderer's label so selection and focus styling stay standard.
 */
package app.relationdelete;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import app.project.IconProvider;
import app.model.ModelElement3;

class RelationCellRenderer implements TableCellRenderer {
	private TableCellRenderer defaultRenderer;

	private Icon placeholderIcon;

	public RelationCellRenderer() {
		super();
		this.defaultRenderer = new DefaultTableCellRenderer();
		this.placeholderIcon = new BlankIcon(this);
	}

	public Component getTableCellRendererComponent(JTable table, Object it,
			boolean isSelected, boolean hasFocus, int row, int col) {

		// The cast holds because DefaultTableCellRenderer is itself a JLabel and returns itself
		// set up for this cell.
		JLabel rc = (JLabel) this.defaultRenderer
				.getTableCellRendererComponent(table, it, isSelected,
						hasFocus, row, col);

		if (it == null) {
			rc.setIcon(null);
			rc.setText("(null)");
		}
		else {
			final ModelElement3 element = (ModelElement3)it;
			Icon icon = IconProvider.getInstance().getIcon(element.getModelType());
			
			// A type with no registered icon gets the blank placeholder, so the cell still
			// reserves icon space.
			if (icon == null)
				icon = this.placeholderIcon;

			final String name = element.getNickname();

			// A null or empty nickname shows "(no name)" instead of a blank cell.
			if (name == null || name.length() == 0)
				rc.setText("(no name)");
			else
				rc.setText(name);
			rc.setIcon(icon);
		}
		return rc;
	}
}
