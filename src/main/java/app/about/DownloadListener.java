/*
 * Button handler that forwards each click to the panel's downloadUtility, which opens the download
 * link and instructions.
 */
package app.about;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DownloadListener implements ActionListener {
	final DumpMemoryPanel panel;

	DownloadListener(DumpMemoryPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.downloadUtility();
	}

}
