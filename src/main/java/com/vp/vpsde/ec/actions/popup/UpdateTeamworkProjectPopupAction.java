package com.vp.vpsde.ec.actions.popup;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e48", the same menu entry. */
public class UpdateTeamworkProjectPopupAction extends WorkbenchAction {

	public UpdateTeamworkProjectPopupAction() {
		super(ActionRegistry.ID_E48);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isUpdateTeamworkProjectPopupEnabled(this);
	}
}
