package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "h17", the same menu entry. */
public class ManageNumberingsAction extends WorkbenchAction {

	public ManageNumberingsAction() {
		super(ActionRegistry.ID_H17);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isManageNumberingsEnabled(this);
	}
}
