package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e116", the same menu entry. */
public class ConfigureUserStoryTaggedValuesAction extends WorkbenchAction {

	public ConfigureUserStoryTaggedValuesAction() {
		super(ActionRegistry.ID_E116);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isConfigureUserStoryTaggedValuesEnabled(this);
	}
}
