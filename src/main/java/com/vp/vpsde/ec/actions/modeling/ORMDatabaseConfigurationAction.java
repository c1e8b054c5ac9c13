package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e10", the same menu entry. */
public class ORMDatabaseConfigurationAction extends WorkbenchAction {

	public ORMDatabaseConfigurationAction() {
		super(ActionRegistry.ID_E10);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isORMDatabaseConfigurationEnabled(this);
	}
}
