/*
 * Calls the explorer panel's onRefresh for every action event it receives, without looking at the
 * event.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExplorerPanelRefreshListener implements ActionListener
{
	final ExplorerPanel panel;

	ExplorerPanelRefreshListener(ExplorerPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event)
	{
		panel.onRefresh();
	}
}
