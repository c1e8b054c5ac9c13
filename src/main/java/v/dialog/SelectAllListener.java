/*
 * Runs selectAll on the panel when its button fires, setting every category as selected.
 */
package v.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllListener implements ActionListener {
	
	final CategoryPanel panel;

	SelectAllListener(CategoryPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent ae) {
		panel.selectAll();		
	}
}
