/*
 * Handles the <Unspecified> item of ResultMenu by setting the element's result property to null
 * inside an undo edit; the edit is committed only when the factory returned one.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.undo.CompoundEdit;
import app.galriza.UndoMessageFactory;

class ResultUnspecifiedListener
		implements ActionListener {

	final ResultMenu menu;

	ResultUnspecifiedListener(ResultMenu menu) {

		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {

		CompoundEdit undo =
				UndoMessageFactory
						.createPropertyCommand(menu.element, "Type", "result");

		menu.element.setModelPropertyAsCompositeMetaModelElement("result", null);

		if (undo != null)
			undo.commit();
	}
}
