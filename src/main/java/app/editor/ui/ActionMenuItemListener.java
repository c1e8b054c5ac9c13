package app.editor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Rebuilds the button when its menu item is chosen; the item runs the action itself, as it is the
 * item's action.
 */
class ActionMenuItemListener
	implements ActionListener
{

	ActionMenuItemListener(ActionSplitButton actionsplitbutton) {
		owner = actionsplitbutton;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.refresh();
	}

	final ActionSplitButton owner;
}
