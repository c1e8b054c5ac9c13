/*
 * Menu action that passes a new MergeAction to the GuardedAction base constructor.
 */
package app.actions.popup;

import app.teamwork.actions.MergeAction;

public class MergeMenuAction extends app.dalvatro.GuardedAction {

	public MergeMenuAction() {
		super(new MergeAction());
	}
}
