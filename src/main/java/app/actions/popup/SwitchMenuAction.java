/*
 * Menu action that passes a new SwitchAction to the GuardedAction base constructor.
 */
package app.actions.popup;

import app.teamwork.actions.SwitchAction;

public class SwitchMenuAction extends app.dalvatro.GuardedAction {

	public SwitchMenuAction() {
		super(new SwitchAction());
	}
}
