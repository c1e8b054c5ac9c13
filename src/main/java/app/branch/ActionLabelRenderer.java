/*
 * Draws the action column by replacing each FileEntry value with the text from
 * ConflictPanel.getActionText. The default label renderer then draws that text. Values that are
 * not a FileEntry are drawn unchanged.
 */
package app.branch;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import app.commit.FileEntry;

/**
 * Renderer for action label.
 */
class ActionLabelRenderer extends DefaultTableCellRenderer
{
	final ConflictPanel panel;
	
	ActionLabelRenderer(ConflictPanel panel)
	{
		this.panel = panel;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
	{
		if(value instanceof FileEntry)
		{
			FileEntry item = (FileEntry)value;
			value = panel.getActionText(item);
		}
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
