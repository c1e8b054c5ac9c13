/*
 * Menu action that passes a new CommitAction to the GuardedAction base constructor.
 */
package app.actions.popup;

import app.teamwork.actions.CommitAction;

public class CommitMenuAction extends app.dalvatro.GuardedAction {

	public CommitMenuAction() {
		super(new CommitAction());
	}
}
