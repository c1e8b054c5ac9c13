/*
 * Passes each action event from the wrapped button to the owning ToolbarButton's
 * onActionPerformed, which notifies its input listeners.
 */
package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {
	final ToolbarButton owner;

	ActionForwarder(final ToolbarButton owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.onActionPerformed(e);
	}
}
