/*
 * Menu action that passes a new BranchAction to the GuardedAction base constructor.
 */
package app.actions.popup;

import app.teamwork.actions.BranchAction;

public class BranchMenuAction extends app.dalvatro.GuardedAction {

	public BranchMenuAction() {
		super(new BranchAction());
	}
}
