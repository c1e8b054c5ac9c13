package com.vp.vpsde.ec.actions.popup;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e18", the same menu entry. */
public class OpenTeamworkClientPopupAction extends WorkbenchAction {

	public OpenTeamworkClientPopupAction() {
		super(ActionRegistry.ID_E18);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isOpenTeamworkClientPopupEnabled(this);
	}
}
