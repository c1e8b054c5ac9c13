/*
 * Asks the controller to reverse the menu's element with a null diagram; this is the choice
 * offered after the existing diagram items.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SequenceDiagramListener
		implements ActionListener {

	final ReverseToMenu owner;

	SequenceDiagramListener(ReverseToMenu owner) {

		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {

		owner.tree.getController().reverseToSequenceDiagram(owner.tree, owner.element, null);
	}
}
