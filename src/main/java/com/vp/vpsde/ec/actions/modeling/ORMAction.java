package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e9", the same menu entry. */
public class ORMAction extends WorkbenchAction {

	public ORMAction() {
		super(ActionRegistry.ID_E9);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isORMEnabled(this);
	}
}
