package ui.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import app.model.UseCase3;

/**
 * Menu action "Open Use Case Note": opens the note of the captured use case.
 */
class UseCaseCommandListener implements ActionListener {
	final ModelElement3 element;
	final TableMouseHandler owner;

	UseCaseCommandListener(TableMouseHandler owner, ModelElement3 element) {
		this.owner = owner;
		this.element = element;
	}

	public void actionPerformed(ActionEvent e) {
		owner.listener.openNote((UseCase3) element);
	}
}
