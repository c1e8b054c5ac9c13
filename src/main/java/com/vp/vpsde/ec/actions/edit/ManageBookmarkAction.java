package com.vp.vpsde.ec.actions.edit;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "c46", the same menu entry. */
public class ManageBookmarkAction extends WorkbenchAction {

	public ManageBookmarkAction() {
		super(ActionRegistry.ID_C46);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isManageBookmarkEnabled(this);
	}
}
