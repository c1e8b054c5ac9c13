/*
 * Action listener that, on each event, asks FileDialogs to show an open dialog over its frame with
 * a fixed path string.
 */
package app.dialog5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/** Shows an open file dialog at a fixed location. */
final class OpenFolderAction implements ActionListener {
	final JFrame frame;

	OpenFolderAction(JFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent evt) {
		final String str_location = "/Users/sample";
		// Nothing from the event is used, so every firing makes the same call.
		FileDialogs.showFileDialogWithOption(
				frame,
				str_location,
				JFileChooser.OPEN_DIALOG,
				null,
				0,
				null,
				(byte) 1,
				false);

	}
}
