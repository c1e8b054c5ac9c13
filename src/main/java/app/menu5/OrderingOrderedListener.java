/*
 * Handles the Ordered radio item of OrderingKindMenu by writing 2 into the element's orderingKind
 * property between creating and committing an undo edit; a null edit skips only the commit.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.undo.CompoundEdit;
import app.galriza.UndoMessageFactory;

class OrderingOrderedListener
		implements ActionListener {

	final OrderingKindMenu owner;

	OrderingOrderedListener(OrderingKindMenu owner) {

		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {

		CompoundEdit undo =
				UndoMessageFactory.createPropertyCommand(owner.element,
						"Ordering Kind", "orderingKind");

		owner.element.setModelPropertyAsInt("orderingKind", 2);

		if (undo != null)

			undo.commit();
	}
}
