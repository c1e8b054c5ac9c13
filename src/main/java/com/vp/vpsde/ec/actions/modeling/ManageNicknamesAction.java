package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b27", the same menu entry. */
public class ManageNicknamesAction extends WorkbenchAction {

	public ManageNicknamesAction() {
		super(ActionRegistry.ID_B27);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isManageNicknamesEnabled(this);
	}
}
