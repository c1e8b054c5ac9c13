/*
 * Draws table cells that hold a LabeledIcon as the icon alone, with the text shown only as a
 * tooltip.
 */
package app.branch;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class IconLabelCellRenderer implements TableCellRenderer
{
	/**
	 * One label serves every cell, and selection and focus are not drawn; a value that is not a
	 * LabeledIcon leaves the label as the previous cell set it.
	 */
	private JLabel label;

	public IconLabelCellRenderer ()
	{
		label = new JLabel ();
	}

	public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		if (value instanceof LabeledIcon)
		{
			LabeledIcon li = (LabeledIcon) value;
			label.setIcon (li.getIcon ());
			label.setToolTipText (li.getText ());
		}
		return label;
	}
}
