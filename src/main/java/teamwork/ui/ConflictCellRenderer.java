/*
 * Paints the name column red for rows whose item is not transferable, reading the panel's item
 * array by row index.
 */
package teamwork.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class ConflictCellRenderer
	extends DefaultTableCellRenderer
{
	private Color defaultColor;
	final PatternTablePanel panel;

	ConflictCellRenderer(PatternTablePanel panel)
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
		boolean bConflict = !this.panel.patterns[row].isTransferable();

		Component comp = super.getTableCellRendererComponent(table,obj,isSelected,hasFocus,row,column);
		if ( bConflict )
		{
			// One renderer component paints every row, so the color in use just before the first
			// red row is saved and restored on later rows. Until a conflict row has been painted,
			// nothing is saved and nothing is restored.
			if ( this.defaultColor == null )
				this.defaultColor = isSelected ? table.getForeground() : this.getForeground();
			this.setForeground(Color.RED);
		}
		else
		{
			if ( this.defaultColor != null )
				this.setForeground(this.defaultColor);
		}

		return comp;
	}
}
