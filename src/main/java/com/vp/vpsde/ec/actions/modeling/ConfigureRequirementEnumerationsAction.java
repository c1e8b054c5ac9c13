package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e38", the same menu entry. */
public class ConfigureRequirementEnumerationsAction extends WorkbenchAction {

	public ConfigureRequirementEnumerationsAction() {
		super(ActionRegistry.ID_E38);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isConfigureRequirementEnumerationsEnabled(this);
	}
}
