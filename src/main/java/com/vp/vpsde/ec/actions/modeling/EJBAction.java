package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e23", the same menu entry. */
public class EJBAction extends WorkbenchAction {

	public EJBAction() {
		super(ActionRegistry.ID_E23);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isEJBEnabled(this);
	}
}
