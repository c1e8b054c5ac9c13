package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.Stakeholder;
import app.model.Viewpoint2;

/**
 * An <code>ActionListener</code> instantiated to add an associated
 * viewpoint to a stakeholder.
 */
class LinkViewpointListener implements ActionListener {
	final Stakeholder stakeholder;
	final Viewpoint2 viewpoint;
	final ViewpointsPanel panel;
	
	LinkViewpointListener(ViewpointsPanel panel,
			Stakeholder stakeholder, Viewpoint2 viewpoint) {
		this.panel = panel;
		this.stakeholder = stakeholder;
		this.viewpoint = viewpoint;
	}

	public void actionPerformed(ActionEvent evt) {
		// add the viewpoint to the stakeholder and vice versa
		this.stakeholder.addViewpoint(this.viewpoint);
		this.viewpoint.addStakeholder(this.stakeholder);
	}
}
