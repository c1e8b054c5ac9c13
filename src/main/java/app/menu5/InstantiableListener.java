/*
 * Copies the clicked check item's state into the element's instantiable flag, inside an undo edit.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import app.undo.CompoundEdit;
import app.galriza.UndoMessageFactory;

class InstantiableListener
		implements ActionListener {

	final InstantiableMenu menu;

	InstantiableListener(InstantiableMenu menu) {

		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {

		CompoundEdit undo =
				UndoMessageFactory
						.createPropertyCommand(menu.element, "Instantiable", "instantiable");

		// The source must be a JCheckBoxMenuItem; Swing toggles it before firing, so isSelected
		// gives the new value.
		JCheckBoxMenuItem menuItem = (JCheckBoxMenuItem) e.getSource();

		menu.element.setModelPropertyAsBoolean("instantiable", menuItem.isSelected());

		if (undo != null)

			undo.commit();
	}

}
