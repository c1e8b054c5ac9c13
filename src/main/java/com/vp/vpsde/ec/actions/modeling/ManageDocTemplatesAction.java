package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "h13", the same menu entry. */
public class ManageDocTemplatesAction extends WorkbenchAction {

	public ManageDocTemplatesAction() {
		super(ActionRegistry.ID_H13);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isManageDocTemplatesEnabled(this);
	}
}
