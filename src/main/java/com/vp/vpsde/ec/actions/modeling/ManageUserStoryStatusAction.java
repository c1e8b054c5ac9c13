package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e115", the same menu entry. */
public class ManageUserStoryStatusAction extends WorkbenchAction {

	public ManageUserStoryStatusAction() {
		super(ActionRegistry.ID_E115);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isManageUserStoryStatusEnabled(this);
	}
}
