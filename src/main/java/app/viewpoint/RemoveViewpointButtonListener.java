package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The <code>ActionListener</code> instantiated for the
 * <code>ViewpointsPanel</code>'s remove viewpoint button.
 */
class RemoveViewpointButtonListener implements ActionListener {
	final ViewpointsPanel panel;

	RemoveViewpointButtonListener(ViewpointsPanel panel) {
		this.panel = panel;
	}

	/**
	 * Asks for confirmation, then unlinks the selected viewpoints.
	 */
	public void actionPerformed(ActionEvent evt) {
		this.panel.removeSelected();
	}
}
