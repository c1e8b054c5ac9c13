/*
 * Routes a click on the sub diagram menu's duplicate item to setViewMode with false.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubDiagramHideListener
		implements ActionListener {

	final SubDiagramMenu owner;

	SubDiagramHideListener(SubDiagramMenu owner) {

		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {

		owner.setViewMode(false);
	}
}
