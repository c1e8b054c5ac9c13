/*
 * Renders the style combo box's Integer entries as readable names. Each cell gets a fresh opaque
 * JLabel that takes the list's selection colours or its normal colours.
 */
package app.fontpicker;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class StyleCellRenderer implements ListCellRenderer
{
	final StyleComboBox owner;

	StyleCellRenderer(StyleComboBox styleComboBox)
	{
		owner = styleComboBox;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		JLabel renderer = new JLabel();
		// Without opacity the label would not paint the background colour set below.
		renderer.setOpaque(true);
		if(isSelected)
		{
			renderer.setBackground(list.getSelectionBackground());
			renderer.setForeground(list.getSelectionForeground());
		}
		else
		{
			renderer.setBackground(list.getBackground());
			renderer.setForeground(list.getForeground());
		}
		if(value instanceof Integer)
		{
			String text = "";
			// An integer with any other bit pattern matches no case and leaves the label empty.
			switch(((Integer)value).intValue())
			{
			case Font.PLAIN:
				text = "Plain";
				break;
			case Font.BOLD:
				text = "Bold";
				break;
			case Font.ITALIC:
				text = "Italic";
				break;
			case Font.ITALIC | Font.BOLD:
				text = "Bold and Italic";
				break;
			}
			renderer.setText("" + text);
		}
		else
		{
			// Non-Integer values, including null, are shown through string concatenation, so null
			// appears as "null".
			renderer.setText("" + value);
		}
		return (renderer);
	}
}
