package ui.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import app.model.UseCase3;

/**
 * Menu action "Open Use Case Details": opens the details page of the captured use case.
 */
class UseCaseRemoveListener implements ActionListener {
	final ModelElement3 element;
	final TableMouseHandler owner;

	UseCaseRemoveListener(TableMouseHandler owner, ModelElement3 element) {
		this.owner = owner;
		this.element = element;
	}

	public void actionPerformed(ActionEvent e) {
		owner.listener.openDetails((UseCase3) element);
	}
}
