/*
 * Hides the owning topics panel's window when the header close button is clicked.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener
{
	final SelriTiaTopicsPanel	panel;

	CloseButtonListener(SelriTiaTopicsPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		panel.hideWindow();
	}
}
