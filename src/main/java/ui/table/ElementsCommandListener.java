package ui.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

/**
 * Menu action "Delete": the list deletes the captured elements.
 */
class ElementsCommandListener implements ActionListener {
	final ModelElement3[] elements;
	final TableMouseHandler owner;

	ElementsCommandListener(TableMouseHandler owner, ModelElement3[] elements) {
		this.owner = owner;
		this.elements = elements;
	}

	public void actionPerformed(ActionEvent e) {
		owner.listener.elementsChanged(elements);
	}
}
