/*
 * Routes a click on the sub diagram menu's recursive item to the owning menu's performRecursive.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubDiagramSecondListener
		implements ActionListener {

	final SubDiagramMenu owner;

	SubDiagramSecondListener(SubDiagramMenu owner) {

		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {

		owner.performRecursive();
	}
}
