/*
 * Renders the Action column by turning each FileItem into the text the panel builds for it; any
 * other value goes to the default renderer unchanged.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import app.model8.FileItem;

class ActionCellRenderer
	extends DefaultTableCellRenderer
{
	final PatternTablePanel panel;

	ActionCellRenderer(PatternTablePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public Component getTableCellRendererComponent(
		JTable table,
		Object obj,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column)
	{
		if ( obj instanceof FileItem )
			obj = this.panel.getActionText((FileItem)obj);
		// A null text from the panel shows as an empty cell.
		return super.getTableCellRendererComponent(table,obj,isSelected,hasFocus,row,column);
	}
}
