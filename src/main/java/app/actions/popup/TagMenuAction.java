/*
 * Menu action that passes a new TagAction to the GuardedAction base constructor.
 */
package app.actions.popup;

import app.teamwork.actions.TagAction;

public class TagMenuAction extends app.dalvatro.GuardedAction {

	public TagMenuAction() {
		super(new TagAction());
	}
}
