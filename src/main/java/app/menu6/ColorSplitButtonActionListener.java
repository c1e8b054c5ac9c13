/*
 * Routes each action event of a ColorSplitButton to its fireAction, which stores the color or
 * activates the binding.
 */
package app.menu6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorSplitButtonActionListener implements ActionListener {

	final ColorSplitButton owner;
	
	ColorSplitButtonActionListener(ColorSplitButton owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
    owner.fireAction();
	}
	
}
