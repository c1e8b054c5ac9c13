/*
 * Menu action that asks the popup editor to create a "Class" element, which applyValue adds and
 * opens in its view dialog.
 */
package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateClassListener implements ActionListener {

	final ElementPopupEditor owner;

	CreateClassListener(ElementPopupEditor owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.applyValue("Class");
	}
}
