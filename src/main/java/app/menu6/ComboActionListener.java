/*
 * Forwards each action event of an ActionComboBox to commitSelection, which writes the selected
 * item to the binding unless the box is updating.
 */
package app.menu6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Remaps anonymous action listener to combo boxes
 */

class ComboActionListener implements ActionListener {

	final ActionComboBox owner;
	
	ComboActionListener(ActionComboBox owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
   	owner.commitSelection();
	}

}
