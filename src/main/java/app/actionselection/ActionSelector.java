package app.actionselection;

import javax.swing.AbstractButton;
import javax.swing.Action;

import app.dropdown.ActionSource;

/**
 * Keeps the current one of a button's actions: the selected action becomes the button's own,
 * so a click on the button runs it.
 */
public class ActionSelector implements ActionSource {

	private final AbstractButton button;
	private Action[] actions;
	private Action selected;

	public ActionSelector(AbstractButton button, Action[] actions) {
		this.button = button;
		this.actions = actions;
	}

	public Action getAction() {
		return selected;
	}

	public void setAction(Action action) {
		selected = action;
		button.setAction(action);
	}

	public boolean isPopupVisible() {
		return button instanceof javax.swing.JMenu && ((javax.swing.JMenu) button).isPopupMenuVisible();
	}

	public void setActions(Action[] actions) {
		this.actions = actions;
	}

	public void setEnabled(boolean enable) {
		button.setEnabled(enable);
	}
}
