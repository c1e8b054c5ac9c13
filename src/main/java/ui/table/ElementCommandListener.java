package ui.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

/**
 * Menu action "Open Specification...": opens the captured element's specification.
 */
class ElementCommandListener implements ActionListener {
	final ModelElement3 element;
	final TableMouseHandler owner;

	ElementCommandListener(TableMouseHandler owner, ModelElement3 element) {
		this.owner = owner;
		this.element = element;
	}

	public void actionPerformed(ActionEvent e) {
		owner.listener.openSpecification(element);
	}
}
