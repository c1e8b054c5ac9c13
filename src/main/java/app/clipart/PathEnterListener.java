/*
 * Handles Enter in the path field by passing a File built from the raw text to the panel's
 * handler, with no check that the path exists.
 */
package app.clipart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class PathEnterListener implements ActionListener {
	final PathChooserPanel panel;

	PathEnterListener(PathChooserPanel thisPathChooserPanel) {
		panel = thisPathChooserPanel;
	}

	public void actionPerformed(ActionEvent aEvent) {
		if (panel.listener != null)
			panel.listener.handle(new File(panel.pathField.getText()));
	}
}
