package ui.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

/**
 * Menu action "Visualize...": hands the captured elements to the bulk editor.
 */
class ElementsDeleteListener implements ActionListener {
	final ModelElement3[] elements;
	final TableMouseHandler owner;

	ElementsDeleteListener(TableMouseHandler owner, ModelElement3[] elements) {
		this.owner = owner;
		this.elements = elements;
	}

	public void actionPerformed(ActionEvent e) {
		owner.listener.openBulkEditor(elements);
	}
}
