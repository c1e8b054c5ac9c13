package app.ui.listrender;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// Shows the note detail whenever the list selection changes.
class SecondarySelectionListener implements ListSelectionListener {
	SecondarySelectionListener(UseCaseBrowser owner) { this.owner = owner; }
	final UseCaseBrowser owner;
	/**
	 * Runs on every selection event, including intermediate ones while the user drags.
	 */
	public void valueChanged(ListSelectionEvent lse) { owner.showNoteDetail(); }
}
