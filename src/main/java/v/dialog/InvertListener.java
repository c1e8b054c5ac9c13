/*
 * Runs invertSelection on the panel when its button fires, flipping every category's flag.
 */
package v.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvertListener implements ActionListener {
	
	final CategoryPanel panel;
	
	InvertListener(CategoryPanel panel) {
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent ae) {
		panel.invertSelection();
	}
}
