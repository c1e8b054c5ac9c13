/*
 * List renderer, set when empty values are allowed, that draws a null first entry as translated
 * grey italic "(Unspecified)", matching the field hint; other cells keep the default look.
 */
package app.dad;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import app.i18n.LanguageManager;

class UnspecifiedCellRenderer extends DefaultListCellRenderer
{
	final SuggestBox owner;
	
	UnspecifiedCellRenderer(SuggestBox owner)
	{
		super();
		this.owner = owner;
	}
		
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// The constructor puts the empty entry at index 0, so only that row is checked.
		if (index == 0)
		{
			if (component instanceof JLabel)
			{
				if (value == null) 
				{
					JLabel label = (JLabel)component;
					label.setFont(label.getFont().deriveFont(Font.ITALIC));
					label.setForeground(Color.gray);
					label.setText(LanguageManager.getInstance().translate("(Unspecified)"));
				}
			}
		}
		return component;
	}

}
