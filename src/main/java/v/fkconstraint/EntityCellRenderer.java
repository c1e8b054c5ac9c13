/*
 * Renders a model element as its type icon plus its display name. A stock table renderer draws the
 * colors, selection and focus, and this class then sets only the icon and text. Null cells show
 * "(null)" with no icon.
 */
package v.fkconstraint;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;

import app.project.IconProvider;
import app.model.ModelElement3;
import app.comment.CommentHelper;

class EntityCellRenderer implements javax.swing.table.TableCellRenderer {
	
	private javax.swing.table.TableCellRenderer defaultRenderer
		= new javax.swing.table.DefaultTableCellRenderer();
	private Icon fallbackIcon = new EmptyIcon();

	public Component getTableCellRendererComponent(JTable table, Object value,
		boolean isSelected, boolean hasFocus, int row, int column) {
		
		JLabel lbl = (JLabel)this.defaultRenderer.getTableCellRendererComponent(table,
			value, isSelected, hasFocus, row, column);
		
		// The delegate hands back the same label for every cell, so the icon is cleared here or
		// the previous cell's icon would remain.
		if (value == null) {
			lbl.setIcon(null);
			lbl.setText("(null)");
		} else {
			ModelElement3 element = (ModelElement3)value;
			Icon icon = IconProvider.getInstance().getIcon(
				element.getModelType());
			// Types without an icon get the blank icon, so their names line up with rows that have
			// one.
			if (icon == null) {
				icon = this.fallbackIcon;
			}
			String label = CommentHelper.getDisplayName(element);
			if (label == null || label.length() == 0) {
				label = "(no name)";
			}
			lbl.setText(label);
			lbl.setIcon(icon);
		}
		return lbl;
	}
};
