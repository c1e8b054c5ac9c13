package app.editor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;

/**
 * Rebuilds the button when its menu item is chosen; the item runs the action itself, as it is the
 * item's action.
 */
class ActionMenuItemListener
	implements ActionListener
{

	ActionMenuItemListener(ActionSplitButton actionsplitbutton, Action action) {
		owner = actionsplitbutton;
		this.action = action;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.refresh();
	}

	final Action action;
	final ActionSplitButton owner;
}
