/*
 * Menu action that passes a new ImportAction to the GuardedAction base constructor.
 */
package app.actions.popup;

import app.teamwork.actions.ImportAction;

public class ImportMenuAction extends app.dalvatro.GuardedAction {

	public ImportMenuAction() {
		super(new ImportAction());
	}
}
