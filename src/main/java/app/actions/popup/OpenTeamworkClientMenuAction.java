/*
 * Menu action that passes a new OpenTeamworkClientAction2 to the GuardedAction base constructor.
 */
package app.actions.popup;

import app.teamwork.actions.OpenTeamworkClientAction2;

public class OpenTeamworkClientMenuAction extends app.dalvatro.GuardedAction {

	public OpenTeamworkClientMenuAction() {
		super(new OpenTeamworkClientAction2());
	}
}
