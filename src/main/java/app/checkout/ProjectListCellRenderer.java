/*
 * Renders list cells with Swing's default renderer and shows ProjectStatus items that are checked
 * out in bold.
 */
package app.checkout;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ProjectListCellRenderer implements ListCellRenderer
{
	private ListCellRenderer defaultRenderer = new DefaultListCellRenderer();
	
	/*
	 * (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// DefaultListCellRenderer resets its font from the list on each call, so the bold font set
		// below does not carry over to the next cell.
		Component comp = defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		
		// set the font bold if the item is checked-out
		if (value instanceof ProjectStatus) {
			ProjectStatus project = (ProjectStatus)value;
			if (project.isCheckedOut()) {
				comp.setFont(comp.getFont().deriveFont(Font.BOLD));
			}
		}
		
		return comp;
	}

}
