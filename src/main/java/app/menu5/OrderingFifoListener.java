/*
 * Handles the FIFO radio item of OrderingKindMenu by writing 0 into the element's orderingKind
 * property between creating and committing an undo edit; a null edit skips only the commit.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.undo.CompoundEdit;
import app.galriza.UndoMessageFactory;

class OrderingFifoListener
		implements ActionListener {

	final OrderingKindMenu owner;

	OrderingFifoListener(OrderingKindMenu owner) {

		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {

		CompoundEdit undo =
				UndoMessageFactory.createPropertyCommand(owner.element,
						"Ordering Kind", "orderingKind");

		owner.element.setModelPropertyAsInt("orderingKind", 0);

		if (undo != null)

			undo.commit();
	}
}
