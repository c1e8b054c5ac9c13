package app.shapestyle;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** A new chosen style updates the buttons and previews. */
class SelectionListener implements ListSelectionListener {

	final StyleManagerPanel owner;

	SelectionListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent event) {
		owner.updateEnablement();
	}
}
