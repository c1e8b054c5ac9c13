/*
 * Menu action that passes a new SelectInDiagramAction to the GuardedAction base constructor.
 */
package app.actions.popup;

import app.teamwork.actions.SelectInDiagramAction;

public class SelectInDiagramMenuAction extends app.dalvatro.GuardedAction {

	public SelectInDiagramMenuAction() {
		super(new SelectInDiagramAction());
	}
}
