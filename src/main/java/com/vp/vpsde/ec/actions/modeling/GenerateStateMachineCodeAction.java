package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e39", the same menu entry. */
public class GenerateStateMachineCodeAction extends WorkbenchAction {

	public GenerateStateMachineCodeAction() {
		super(ActionRegistry.ID_E39);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isGenerateStateMachineCodeEnabled(this);
	}
}
