/*
 * On action, calls the panel's controller clear(), which drops its loader reference and puts the
 * shape grid back in the panel.
 */
package app.valtedex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Stop library loading in the background */
class CancelListener implements ActionListener {

	final ShapeLibraryPanel panel;

	CancelListener(ShapeLibraryPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		this.panel.controller.clear();
	}
}
