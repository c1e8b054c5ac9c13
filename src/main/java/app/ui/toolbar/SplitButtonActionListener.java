package app.ui.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that forwards actions from the split button to the active paste action.
 */
class SplitButtonActionListener implements ActionListener {

	final EditGroup owner;

	SplitButtonActionListener(EditGroup owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent event) {
		// Forward the action to the currently active paste action
		if (owner.pasteAction != null)
			owner.pasteAction.actionPerformed(event);
	}
}
