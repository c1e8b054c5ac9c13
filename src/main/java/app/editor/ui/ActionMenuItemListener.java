package app.editor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;

/**
 * Runs the action and then rebuilds the button so the menu and selection reflect its effects.
 */
class ActionMenuItemListener
	implements ActionListener
{

	ActionMenuItemListener(ActionSplitButton actionsplitbutton, Action action) {
		owner = actionsplitbutton;
		this.action = action;
	}

	public void actionPerformed(ActionEvent actionevent) {
		action.actionPerformed(actionevent);
		owner.refresh();
	}

	final Action action;
	final ActionSplitButton owner;
}
