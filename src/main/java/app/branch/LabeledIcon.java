/*
 * Pairs a text with an icon; ProjectTableModel2 fills its icon column with these, and
 * IconLabelCellRenderer shows the text as a tooltip.
 */
package app.branch;

import javax.swing.Icon;

public class LabeledIcon
{
	private String text;
	private Icon icon;

	public LabeledIcon (String text, Icon icon)
	{
		this.text = text;
		this.icon = icon;
	}

	public String getText ()
	{
		return text;
	}

	public Icon getIcon ()
	{
		return icon;
	}
}
