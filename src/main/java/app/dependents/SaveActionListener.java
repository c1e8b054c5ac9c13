/*
 * Sends every action event it receives to the explorer panel's onSave handler without inspecting
 * the event.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionListener implements ActionListener
{
	final ExplorerPanel panel;

	SaveActionListener(ExplorerPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event)
	{
		panel.onSave();
	}
}
