package ui.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

/**
 * Menu action "Show View...": shows the views of the captured element.
 */
class ElementRemoveListener implements ActionListener {
	final ModelElement3 element;
	final TableMouseHandler owner;

	ElementRemoveListener(TableMouseHandler owner, ModelElement3 element) {
		this.owner = owner;
		this.element = element;
	}

	public void actionPerformed(ActionEvent e) {
		owner.listener.showSpecificationDialog(element);
	}
}
