/*
 * List selection listener that calls the owning panel's refreshState with false on every selection
 * event, including intermediate adjusting events.
 */
package app.checkout;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {
	final TeamworkPanel owner;

	SelectionChangeListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	public void valueChanged(ListSelectionEvent ev) {
		this.owner.refreshState(false);
	}
}
