/*
 * New Post button action that sends the owning panel back to its home view through showHome.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewPostListener implements ActionListener
{
	final SelriTiaTopicsPanel	panel;

	NewPostListener(SelriTiaTopicsPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		panel.owner.showHome();
	}
}
