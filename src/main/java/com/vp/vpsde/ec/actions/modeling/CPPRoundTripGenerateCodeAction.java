package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e73", the same menu entry. */
public class CPPRoundTripGenerateCodeAction extends WorkbenchAction {

	public CPPRoundTripGenerateCodeAction() {
		super(ActionRegistry.ID_E73);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isCPPRoundTripGenerateCodeEnabled(this);
	}
}
