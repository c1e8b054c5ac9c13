package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "h15", the same menu entry. */
public class ManageStylesAction extends WorkbenchAction {

	public ManageStylesAction() {
		super(ActionRegistry.ID_H15);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isManageStylesEnabled(this);
	}
}
