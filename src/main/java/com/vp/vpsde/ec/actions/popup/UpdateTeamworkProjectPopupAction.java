package com.vp.vpsde.ec.actions.popup;

import com.vp.vpsde.ec.actions.WorkbenchPopupAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** On a project's resources, runs the workbench's command "e48", the same menu entry. */
public class UpdateTeamworkProjectPopupAction extends WorkbenchPopupAction {

	public UpdateTeamworkProjectPopupAction() {
		super(ActionRegistry.ID_E48);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isUpdateTeamworkProjectPopupEnabled(this);
	}
}
