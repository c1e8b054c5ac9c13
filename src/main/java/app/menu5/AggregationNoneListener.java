/*
 * Handles the None item of AggregationMenu by writing 0 into the element's aggregation property
 * inside an undo edit; the edit is committed only when the factory returned one.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.undo.CompoundEdit;
import app.galriza.UndoMessageFactory;

class AggregationNoneListener
		implements ActionListener {

	final AggregationMenu menu;

	AggregationNoneListener(AggregationMenu menu) {

		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {

		CompoundEdit undo =
				UndoMessageFactory
						.createPropertyCommand(menu.element, "Aggregation", "aggregation");

		menu.element.setModelPropertyAsInt("aggregation", 0);

		if (undo != null)

			undo.commit();
	}
}
