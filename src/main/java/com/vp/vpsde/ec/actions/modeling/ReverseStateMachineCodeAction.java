package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e46", the same menu entry. */
public class ReverseStateMachineCodeAction extends WorkbenchAction {

	public ReverseStateMachineCodeAction() {
		super(ActionRegistry.ID_E46);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isReverseStateMachineCodeEnabled(this);
	}
}
