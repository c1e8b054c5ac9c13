package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The <code>ActionListener</code> instantiated for the
 * <code>ViewpointsPanel</code>'s add viewpoint button.
 */
class AddViewpointButtonListener implements ActionListener {
	final ViewpointsPanel panel;

	AddViewpointButtonListener(ViewpointsPanel panel) {
		this.panel = panel;
	}

	/**
	 * Shows the menu of viewpoints not yet linked to the stakeholder.
	 */
	public void actionPerformed(ActionEvent evt) {
		this.panel.showAddMenu();
	}
}
