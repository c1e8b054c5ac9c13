/*
 * Routes each action event of a ToolbarButton to its fireAction, which stores the descriptor in a
 * preference binding or activates any other binding.
 */
package app.menu6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Remaps anonymous action listener to buttons
 */
class ButtonActionListener implements ActionListener {

	final ToolbarButton owner;
	
	ButtonActionListener(ToolbarButton owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
    owner.fireAction();
	}

}
