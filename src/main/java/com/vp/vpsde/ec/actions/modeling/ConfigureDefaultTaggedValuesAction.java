package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e84", the same menu entry. */
public class ConfigureDefaultTaggedValuesAction extends WorkbenchAction {

	public ConfigureDefaultTaggedValuesAction() {
		super(ActionRegistry.ID_E84);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isConfigureDefaultTaggedValuesEnabled(this);
	}
}
