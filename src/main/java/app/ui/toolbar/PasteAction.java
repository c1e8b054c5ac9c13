package app.ui.toolbar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Action that wraps paste operations to update the split button display.
 * Copies properties from the wrapped action and notifies the parent group
 * when activated.
 */
class PasteAction extends AbstractAction {

	private final Action wrappedAction;

	final EditGroup owner;

	public PasteAction(EditGroup owner, Action action) {
		this.owner = owner;
		wrappedAction = action;
		// Copy visual properties from the wrapped action
		copyProperty(ACTION_COMMAND_KEY);
		copyProperty(SHORT_DESCRIPTION);
		copyProperty(SMALL_ICON);
	}

	/**
	 * Copies a property from the wrapped action.
	 * 
	 * @param key the property key to copy
	 */
	private void copyProperty(String key) {
		putValue(key, wrappedAction.getValue(key));
	}
	public void actionPerformed(ActionEvent e) {
		// Execute the wrapped action
		wrappedAction.actionPerformed(e);
		// Update the split button to use this action as active
		owner.setPasteAction(this);
	}
}
