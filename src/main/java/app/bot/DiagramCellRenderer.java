/*
 * Wraps another list renderer and relabels its output. An element is shown by its name and a
 * diagram by its display name; any other value keeps the wrapped renderer's text.
 */
package app.bot;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.model.ModelElement3;
import app.diagram.Diagram2;

class DiagramCellRenderer implements ListCellRenderer
{
	private final ListCellRenderer delegate;

	public DiagramCellRenderer(ListCellRenderer delegate)
	{
		this.delegate = delegate;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		Component comp = delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		// Components that are not labels are returned exactly as the delegate built them.
		if (comp instanceof JLabel)
		{
			if (value instanceof ModelElement3)
				((JLabel)comp).setText(((ModelElement3)value).getName());
			else if (value instanceof Diagram2)
				((JLabel)comp).setText(((Diagram2)value).getDisplayName());
		}

		return comp;
	}
}
