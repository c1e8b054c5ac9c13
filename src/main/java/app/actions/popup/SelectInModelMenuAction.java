/*
 * Menu action that passes a new SelectInModelAction to the GuardedAction base constructor.
 */
package app.actions.popup;

import app.teamwork.actions.SelectInModelAction;

public class SelectInModelMenuAction extends app.dalvatro.GuardedAction {

	public SelectInModelMenuAction() {
		super(new SelectInModelAction());
	}
}
