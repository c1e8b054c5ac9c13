/*
 * Reloads the history dialog's revisions when a new count is selected. A combo box change fires
 * both a deselect and a select event, so reacting only to the select event loads exactly once per
 * change.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CountChangeListener implements ItemListener
{
	final HistoryDialog owner;

	CountChangeListener( HistoryDialog owner )
	{
		this.owner = owner;
	}

	public void itemStateChanged( ItemEvent e )
	{
		// Deselection events are ignored.
		if( e.getStateChange() == ItemEvent.SELECTED ) {
			this.owner.loadRevisions();
		}
	}
}
