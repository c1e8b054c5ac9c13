/*
 * Calls the explorer panel's onSelectionChanged for every list selection event, including
 * intermediate adjusting ones, without inspecting the event.
 */
package app.dependents;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener
{
	final ExplorerPanel panel;

	SelectionChangeListener(ExplorerPanel panel)
	{
		this.panel = panel;
	}

	public void valueChanged(ListSelectionEvent event)
	{
		panel.onSelectionChanged();
	}
}
