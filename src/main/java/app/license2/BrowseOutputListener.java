/*
 * Lets the user pick a directory and writes its path into the entry frame's output field;
 * cancelling or closing the dialog leaves the field unchanged.
 */
package app.license2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

class BrowseOutputListener implements ActionListener {
	final KeyEntryFrame frame;

	BrowseOutputListener(KeyEntryFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		// A new chooser is created on every press and stored on the frame, replacing any earlier
		// one.
		this.frame.outputChooser = new JFileChooser();
		this.frame.outputChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int result = this.frame.outputChooser.showOpenDialog(null);
		if (result == JFileChooser.APPROVE_OPTION) {
			File selectedFile = this.frame.outputChooser.getSelectedFile();
			if (selectedFile != null) {
				this.frame.outputPath.setText(selectedFile.toString());
			}
		}
	}
}
