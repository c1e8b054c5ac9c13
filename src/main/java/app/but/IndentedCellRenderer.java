/*
 * Name-column renderer that strips the "[>]" level markers ChangeRow puts in front of each label
 * and shows the nesting depth as a light grey left border instead.
 */
package app.but;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class IndentedCellRenderer extends DefaultTableCellRenderer
{
	final ChangeTablePanel owner;
	
	IndentedCellRenderer(ChangeTablePanel owner)
	{
		this.owner=owner;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		      boolean hasFocus, int rowIndex, int vColIndex)
	{
		
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, vColIndex);
		if (comp instanceof JLabel)
		{
			JLabel label=(JLabel)comp;
			String txt=label.getText();
			if (txt.startsWith("[>]"))
			{
				// The number of "[>]" strings at the start defines the indent 
				int indent=0;
				while (txt.startsWith("[>]"))
				{
					txt=txt.substring(3);	
					// Each marker is three characters long and adds 10 pixels; "[>][>]Foo" shows
					// as "Foo" with a 20-pixel border.
					indent=indent+10;
				}
				label.setBorder(BorderFactory.createMatteBorder(0, indent, 0, 0, Color.LIGHT_GRAY));
			}
			label.setText(txt);
		}
		
		return comp;
	}
}
