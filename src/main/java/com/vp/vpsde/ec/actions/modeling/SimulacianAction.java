package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e77", the same menu entry. */
public class SimulacianAction extends WorkbenchAction {

	public SimulacianAction() {
		super(ActionRegistry.ID_E77);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isSimulacianEnabled(this);
	}
}
