/*
 * Passes Browse button clicks to AddProjectPanel.browseForProjectFile, which opens the project
 * file chooser.
 */
package app.project.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseButtonListener implements ActionListener {

	final AddProjectPanel addProjectPanel;

	BrowseButtonListener(AddProjectPanel addProjectPanel) {
		this.addProjectPanel = addProjectPanel;
	}

	public void actionPerformed(ActionEvent e) {
		addProjectPanel.browseForProjectFile();
	}
}
