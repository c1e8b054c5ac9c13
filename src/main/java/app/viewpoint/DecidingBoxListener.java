/*
 * Copies the deciding checkbox state into the panel's current viewpoint when the box is toggled.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DecidingBoxListener implements ActionListener
{
	final ViewpointPanel owner;

	DecidingBoxListener(ViewpointPanel viewpointPanel)
	{
		this.owner = viewpointPanel;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Skipped while the panel is loading, so filling the box from the viewpoint is not written
		// back.
		if (!owner.isLoading())
		{
			owner.getViewpoint().setDeciding(owner.decidingBox.isSelected());
		}
	}
}
