package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e93", the same menu entry. */
public class WireframeScenarioAction extends WorkbenchAction {

	public WireframeScenarioAction() {
		super(ActionRegistry.ID_E93);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isWireframeScenarioEnabled(this);
	}
}
