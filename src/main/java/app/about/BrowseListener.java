/*
 * Handles the Browse button: opens a file chooser at the path already typed, and when a file is
 * picked writes its absolute path back into the field, which re-runs validation through the
 * field's document listener.
 */
package app.about;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.SwingUtilities;

import app.dialog5.FileDialogs;

class BrowseListener implements ActionListener {
	final DumpMemoryPanel panel;

	BrowseListener(DumpMemoryPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		File f = FileDialogs.chooseFile(SwingUtilities.getRoot(panel), panel.pathField.getText());
		if (f != null) {
			panel.pathField.setText(f.getAbsolutePath());
		}
	}
}
