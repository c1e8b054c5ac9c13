/*
 * Hands a file reported by the path chooser to RootSelectionPanel.setRoot, which re-roots the
 * tree.
 */
package app.filetree;

import java.io.File;

import app.clipart.FileHandler;

class RootSelectionListener implements FileHandler {
	final RootSelectionPanel panel;

	RootSelectionListener(RootSelectionPanel aPanel) {
		panel = aPanel;
	}

	public void handle(File aFile) {
		panel.setRoot(aFile);
	}
}
