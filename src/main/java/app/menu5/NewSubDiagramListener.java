/*
 * Routes a click on the sub diagram menu's specification item to the owning menu's
 * openSpecification.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewSubDiagramListener
		implements ActionListener {

	final SubDiagramMenu owner;

	NewSubDiagramListener(SubDiagramMenu owner) {

		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {

		owner.openSpecification();
	}
}
