/*
 * Menu action that passes a new UpdateAction to the GuardedAction base constructor.
 */
package app.actions.popup;

import app.teamwork.actions.UpdateAction;

public class UpdateMenuAction extends app.dalvatro.GuardedAction {

	public UpdateMenuAction() {
		super(new UpdateAction());
	}
}
