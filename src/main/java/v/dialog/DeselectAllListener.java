/*
 * Runs deselectAll on the panel when its button fires, clearing every category's selected flag.
 */
package v.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeselectAllListener implements ActionListener {
	
	final CategoryPanel panel;
	
	DeselectAllListener(CategoryPanel panel) {
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent ae) {
		panel.deselectAll();
	}
}
