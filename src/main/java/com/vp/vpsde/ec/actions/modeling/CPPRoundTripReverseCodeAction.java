package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e74", the same menu entry. */
public class CPPRoundTripReverseCodeAction extends WorkbenchAction {

	public CPPRoundTripReverseCodeAction() {
		super(ActionRegistry.ID_E74);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isCPPRoundTripReverseCodeEnabled(this);
	}
}
