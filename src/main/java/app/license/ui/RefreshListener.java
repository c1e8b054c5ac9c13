package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On each click, runs the panel's refresh again with its stored server settings, using whatever
 * access code text the field holds now.
 */
class RefreshListener implements ActionListener {

	final LicensePanel panel;
	
	RefreshListener(LicensePanel panel) {
		
		this.panel = panel;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {

		panel.refresh(panel.license);
	}
}
