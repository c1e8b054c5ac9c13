/*
 * Forwards clicks on the remove button to the owning panel, which asks for confirmation before
 * removing the selected stakeholders.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveButtonListener implements ActionListener
{

	final ViewpointPanel owner;

	RemoveButtonListener(ViewpointPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.removeSelected();
	}
}
