/*
 * A table cell renderer that draws a UserInfo as its name. Inactive users are greyed out;
 * otherwise it uses the look-and-feel table colors, and the focus border on the focused cell.
 */
package app.project.users;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class UserCellRenderer extends JLabel implements TableCellRenderer
{
	public UserCellRenderer()
	{
		super((String) null);
		// A JLabel is transparent by default, so it must be opaque for the selection background to
		// paint.
		setOpaque(true);
	}

	public java.awt.Component getTableCellRendererComponent(
			JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		// The cell value must be a UserInfo, or the cast throws.
		app.checkin.serial.UserInfo ui = (app.checkin.serial.UserInfo) value;
	
		setText(ui.getName());
	
		java.awt.Color bgColor = null;
		java.awt.Color fgColor = null;
	
		// Inactive users are shown greyed out
		if (!ui.isActive())
		{
			fgColor = java.awt.Color.GRAY;
		}
		else
		{
			fgColor = isSelected ? javax.swing.UIManager.getColor("Table.selectionForeground")
								 : javax.swing.UIManager.getColor("Table.foreground");
		}
	
		setForeground(fgColor);
		setBackground(
			isSelected ? javax.swing.UIManager.getColor("Table.selectionBackground")
					   : javax.swing.UIManager.getColor("Table.background"));
		setBorder(
			hasFocus ? javax.swing.UIManager.getBorder(
				"Table.focusCellHighlightBorder")
					 : javax.swing.BorderFactory.createEmptyBorder(
						1, 1, 1, 1));
	
		return this;
	}

}
