/*
 * Menu action that creates a "Class" element through the popup editor, gives it the stored name
 * and adds it without opening its view dialog.
 */
package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateNamedClassListener implements ActionListener {

	final ElementPopupEditor owner;

	final String name;

	CreateNamedClassListener(ElementPopupEditor owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	public void actionPerformed(ActionEvent e) {
		owner.applyValue("Class", name, false);
	}
}
