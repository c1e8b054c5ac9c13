/*
 * Menu action that attaches an existing classifier through the existing-element branch of the
 * popup editor's applyValue, which adds it and refreshes the row.
 */
package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

class SetClassifierListener implements ActionListener {

	final ElementPopupEditor owner;

	final ModelElement3 element;

	SetClassifierListener(ElementPopupEditor owner, ModelElement3 element) {
		this.owner = owner;
		this.element = element;
	}

	public void actionPerformed(ActionEvent e) {
		owner.applyValue(element);
	}
}
