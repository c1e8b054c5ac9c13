/*
 * Backs the "Duplicate Recursively" menu item: when triggered, it passes the captured elements to
 * the handler's editElements with true, where DuplicateAction passes false.
 */
package ui.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

class DuplicateRecursiveAction implements ActionListener {
	final ModelElement3[] nodes;
	final TableMouseHandler owner;

	DuplicateRecursiveAction(TableMouseHandler owner, ModelElement3[] mels) {
		this.owner = owner;
		this.nodes = mels;
	}

	public void actionPerformed(ActionEvent e) {
		owner.listener.editElements(nodes, true);
	}
}
