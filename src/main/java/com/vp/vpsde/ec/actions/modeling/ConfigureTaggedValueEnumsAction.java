package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e117", the same menu entry. */
public class ConfigureTaggedValueEnumsAction extends WorkbenchAction {

	public ConfigureTaggedValueEnumsAction() {
		super(ActionRegistry.ID_E117);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isConfigureTaggedValueEnumsEnabled(this);
	}
}
