/*
 * Button handler that forwards each click to the panel's exportLog, ignoring the event itself.
 */
package app.about;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportListener implements ActionListener {
	final AboutPanel panel;
	
	ReportListener(AboutPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.exportLog();
	}
}
