package com.vp.vpsde.ec.actions.teamworks;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e18", the same menu entry. */
public class OpenTeamworkClientAction extends WorkbenchAction {

	public OpenTeamworkClientAction() {
		super(ActionRegistry.ID_E18);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isOpenTeamworkClientEnabled(this);
	}
}
