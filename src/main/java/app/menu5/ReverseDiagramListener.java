/*
 * Passes the menu's tree, the element and the diagram chosen in ReverseToMenu to the controller's
 * reverseToSequenceDiagram; SequenceDiagramListener makes the same call with null instead.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.Diagram2;

class ReverseDiagramListener
		implements ActionListener {

	final Diagram2 diagram;

	final ReverseToMenu owner;

	ReverseDiagramListener(ReverseToMenu owner, Diagram2 diagram) {

		this.owner = owner;
		this.diagram = diagram;
	}

	public void actionPerformed(ActionEvent e) {

		owner.tree.getController().reverseToSequenceDiagram(owner.tree, owner.element, diagram);
	}
}
