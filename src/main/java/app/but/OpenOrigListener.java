/*
 * Opens the workspace's orig file in a new viewer window when the Orig row's Open button is
 * pressed.
 */
package app.but;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFrame;

import v.mergestage.MergeWorkspace;
import app.viewer.ViewerFrame;

class OpenOrigListener implements ActionListener {
	final DebugFrame frame;

	OpenOrigListener(DebugFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		File file = MergeWorkspace.instance().getOrigFile();
		// The workspace is asked for the file at click time, so a file that has vanished since the
		// last refresh is skipped silently.
		if ((file != null) && file.exists()) {
			ViewerFrame v = new ViewerFrame();
			v.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			// The viewer is disposed on close and is not blocked by application-modal dialogs.
			v.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
			v.setVisible(true);
			v.open(file);
		}
	}
}
