/*
 * Forwards clicks on the add button to the owning panel, which opens the menu of stakeholders to
 * add.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddButtonListener implements ActionListener
{

	final ViewpointPanel owner;

	AddButtonListener(ViewpointPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.showAddMenu();
	}
}
