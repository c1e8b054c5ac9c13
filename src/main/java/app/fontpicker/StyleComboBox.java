/*
 * Non-editable combo box over the four AWT style constants, drawn through StyleCellRenderer.
 * setStyle and getStyle convert between int styles and the Integer items.
 */
package app.fontpicker;

import java.awt.Font;

import javax.swing.JComboBox;

public class StyleComboBox extends JComboBox
{
	private static Integer[] STYLES = new Integer[]
	{
		new Integer(Font.PLAIN),
		new Integer(Font.BOLD),
		new Integer(Font.ITALIC),
		new Integer(Font.ITALIC | Font.BOLD)
	};

	public StyleComboBox()
	{
		super(STYLES);
		setRenderer(new StyleCellRenderer(this));
	}

	/**
	 * Because the box is not editable, JComboBox rejects a value that equals none of the four
	 * items and leaves the selection unchanged.
	 */
	public void setStyle(int i)
	{
		Integer j = new Integer(i);
		super.setSelectedItem(j);
	}

	public int getStyle()
	{
		// Returned when nothing is selected.
		int style = Font.PLAIN;
		Object source = super.getSelectedItem();
		if(source instanceof Integer)
		{
			style = ((Integer)source).intValue();
		}
		return style;
	}
}
