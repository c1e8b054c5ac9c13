package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e98", the same menu entry. */
public class GenerateRestApiAction extends WorkbenchAction {

	public GenerateRestApiAction() {
		super(ActionRegistry.ID_E98);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isGenerateRestApiEnabled(this);
	}
}
