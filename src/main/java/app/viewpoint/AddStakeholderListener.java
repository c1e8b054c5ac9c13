/*
 * Handles a click on one entry of the stakeholder add menu by linking the chosen stakeholder and
 * the viewpoint to each other.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.Stakeholder;
import app.model.Viewpoint2;

class AddStakeholderListener implements ActionListener
{
	final Viewpoint2 viewpoint;

	final Stakeholder stakeholder;

	final ViewpointPanel owner;

	/**
	 * @param owner
	 * @param viewpoint
	 * @param stakeholder
	 */
	AddStakeholderListener(ViewpointPanel owner, Viewpoint2 viewpoint, Stakeholder stakeholder)
	{
		this.owner = owner;
		this.viewpoint = viewpoint;
		this.stakeholder = stakeholder;
	}

	/**
	 * Links the stakeholder and the viewpoint.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Both sides are updated so that the viewpoint lists the stakeholder and the stakeholder
		// lists the viewpoint.
		viewpoint.addStakeholder(stakeholder);
		stakeholder.addViewpoint(viewpoint);
	}
}
