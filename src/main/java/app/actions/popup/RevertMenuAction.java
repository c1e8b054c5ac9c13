/*
 * Menu action that passes a new RevertAction to the GuardedAction base constructor.
 */
package app.actions.popup;

import app.teamwork.actions.RevertAction;

public class RevertMenuAction extends app.dalvatro.GuardedAction {
	
	public RevertMenuAction() {
		super(new RevertAction());
	}
}
