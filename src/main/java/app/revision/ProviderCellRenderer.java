/*
 * Draws each source combo entry as the provider's display text instead of the entry's own
 * toString.
 */
package app.revision;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class ProviderCellRenderer extends DefaultListCellRenderer
{

	final MergeDialog dialog;

	ProviderCellRenderer(MergeDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,
			boolean cellHasFocus)
	{
		// The provider decides the text for every entry, including null, and the default renderer
		// then draws that string.
		Object mark = dialog.provider.toDisplayString(value);

		return super.getListCellRendererComponent(list, mark, index, isSelected, cellHasFocus);
	}
}
