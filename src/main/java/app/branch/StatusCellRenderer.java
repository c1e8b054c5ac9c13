package app.branch;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for cell with color depending on resolution status.
 */
class StatusCellRenderer extends DefaultTableCellRenderer
{
	final ConflictPanel panel;
	/**
	 * The default color.
	 */
	private Color defaultColor;
	
	StatusCellRenderer(ConflictPanel panel)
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
		int state = 0;
		
		// The row index is used straight on the panel's array, so sorting or filtering the table
		// would misalign it.
		boolean unresolved = !panel.conflicts[row].isRunnable();
		// Call super to invoke text formatting.
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		// Update the foreground color.
		if(unresolved)
		{
			// The normal foreground is saved the first time red is needed, so it can be restored
			// for rows drawn later.
			if(defaultColor == null)
			 	defaultColor = isSelected ? table.getForeground() : getForeground();
			setForeground(Color.RED);
		}
		else if(defaultColor != null)
			setForeground(defaultColor);
		
		return c;
	}
}
