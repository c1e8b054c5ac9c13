/*
 * Routes every action event it receives to the explorer panel's onCancel handler, ignoring the
 * event's contents.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener
{
	final ExplorerPanel panel;

	CancelActionListener(ExplorerPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event)
	{
		panel.onCancel();
	}
}
