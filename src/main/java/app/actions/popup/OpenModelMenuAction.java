/*
 * Menu action that passes a new OpenModelAction to the GuardedAction base constructor.
 */
package app.actions.popup;

import app.teamwork.actions.OpenModelAction;

public class OpenModelMenuAction extends app.dalvatro.GuardedAction {

	public OpenModelMenuAction() {
		super(new OpenModelAction());
	}
}
