/*
 * Closes the finish panel it was built with whenever the action fires. The event is ignored, so
 * every source wired to this listener triggers the same close.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControllerActionListener implements ActionListener {
	
	final AbstractFinishPanel controller;

	ControllerActionListener(AbstractFinishPanel controller) {
		
		this.controller = controller;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		
		controller.close();
	}
}
