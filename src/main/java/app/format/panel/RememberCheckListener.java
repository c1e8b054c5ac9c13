/*
 * On each click of the remember checkbox, shows the choice hint while the box is checked and hides
 * it otherwise.
 */
package app.format.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RememberCheckListener implements ActionListener {
	
	final RememberChoicePanel panel;
	
	RememberCheckListener(RememberChoicePanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent evt) {
		panel.setHintVisible(panel.isRemembered());
	}
}
