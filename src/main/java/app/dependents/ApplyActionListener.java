/*
 * Forwards every action event, such as a button press, to the owning explorer panel's onApply
 * handler without inspecting it.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener
{
	final ExplorerPanel panel;

	ApplyActionListener(ExplorerPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event)
	{
		panel.onApply();
	}
}
