package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e63", the same menu entry. */
public class ConfigureRoundTripAction extends WorkbenchAction {

	public ConfigureRoundTripAction() {
		super(ActionRegistry.ID_E63);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isConfigureRoundTripEnabled(this);
	}
}
