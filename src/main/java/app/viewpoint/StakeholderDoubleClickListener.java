/*
 * Opens the selected stakeholder in the surrounding editor when the stakeholder list is
 * double-clicked.
 */
package app.viewpoint;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.model.Stakeholder;

class StakeholderDoubleClickListener extends MouseAdapter
{

	final ViewpointPanel owner;

	StakeholderDoubleClickListener(ViewpointPanel owner)
	{
		this.owner = owner;
	}

	/**
	 * Shows the selected stakeholder on a double click.
	 */
	public void mouseClicked(MouseEvent e)
	{
		// Popup-trigger clicks are ignored, and any count of two or more counts, so a triple click
		// acts like a double click.
		if (!e.isPopupTrigger()	&& e.getClickCount() >= 2)
		{
			final Stakeholder stakeholder = owner.getSelectedStakeholder();
			
			// Null when no stakeholder or several are selected, so nothing is opened then.
			if (stakeholder != null)
			{
				owner.editor.owner.showStakeholder(stakeholder);
			}
		}
	}

}
