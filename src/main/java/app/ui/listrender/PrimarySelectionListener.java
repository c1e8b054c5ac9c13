package app.ui.listrender;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// Refreshes the use case detail whenever the list selection changes.
class PrimarySelectionListener implements ListSelectionListener {
	PrimarySelectionListener(UseCaseBrowser owner) { this.owner = owner; }
	final UseCaseBrowser owner;
	/**
	 * Runs on every selection event, including intermediate ones while the user drags.
	 */
	public void valueChanged(ListSelectionEvent lse) { owner.refreshUseCaseDetail(); }
}
