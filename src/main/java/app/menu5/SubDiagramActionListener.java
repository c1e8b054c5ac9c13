/*
 * Routes a click on the sub diagram menu's define item to the owning menu's performDefine.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubDiagramActionListener
		implements ActionListener {

	final SubDiagramMenu owner;

	SubDiagramActionListener(SubDiagramMenu owner) {

		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {

		owner.performDefine();
	}
}
