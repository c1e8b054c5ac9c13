/*
 * Menu action that passes a new ExportAction to the GuardedAction base constructor.
 */
package app.actions.popup;

import app.teamwork.actions.ExportAction;

public class ExportMenuAction extends app.dalvatro.GuardedAction {

	public ExportMenuAction() {
		super(new ExportAction());
	}
}
