package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e49", the same menu entry. */
public class ORMReverseDDLAction extends WorkbenchAction {

	public ORMReverseDDLAction() {
		super(ActionRegistry.ID_E49);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isORMReverseDDLEnabled(this);
	}
}
