/*
 * Mirrors list selection into the SuggestBox: when an item is selected, its text, or null for the
 * empty entry, is written to the field later on the event thread.
 */
package app.dad;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionWatcher implements ListSelectionListener
{
	final SuggestBox owner;
	
	SelectionWatcher(SuggestBox owner)
	{
		this.owner = owner;
	}
	public void valueChanged(ListSelectionEvent e) 
	{
		int index = owner.list.getSelectedIndex();
		if (index > -1)
		{
			Object item = owner.list.getSelectedValue();
			// Non-string values are ignored; null passes only when the box allows empty values.
			if (item instanceof String || owner.allowEmpty && item == null)
			{
				// update the text field the next time the event queue is processed
				SwingUtilities.invokeLater(new SelectedTextUpdater(this, item));
			}
		}
	}
}
