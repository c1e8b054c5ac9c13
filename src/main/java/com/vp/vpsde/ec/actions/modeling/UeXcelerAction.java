package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e92", the same menu entry. */
public class UeXcelerAction extends WorkbenchAction {

	public UeXcelerAction() {
		super(ActionRegistry.ID_E92);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isUeXcelerEnabled(this);
	}
}
