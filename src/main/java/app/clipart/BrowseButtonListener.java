/*
 * Forwards each press of the browse button to its PathChooserPanel, whose browse method opens the
 * folder dialog.
 */
package app.clipart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseButtonListener implements ActionListener {
	final PathChooserPanel panel;

	BrowseButtonListener(PathChooserPanel thisPathChooserPanel) {
		panel = thisPathChooserPanel;
	}

	public void actionPerformed(ActionEvent aEvent) {
		panel.browse();
	}
}
