package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e107", the same menu entry. */
public class ManageUserStoryTagsAction extends WorkbenchAction {

	public ManageUserStoryTagsAction() {
		super(ActionRegistry.ID_E107);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isManageUserStoryTagsEnabled(this);
	}
}
