package com.vp.vpsde.ec.actions.popup;

import com.vp.vpsde.ec.actions.WorkbenchPopupAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** On a project's resources, runs the workbench's command "e18", the same menu entry. */
public class OpenTeamworkClientPopupAction extends WorkbenchPopupAction {

	public OpenTeamworkClientPopupAction() {
		super(ActionRegistry.ID_E18);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isOpenTeamworkClientPopupEnabled(this);
	}
}
