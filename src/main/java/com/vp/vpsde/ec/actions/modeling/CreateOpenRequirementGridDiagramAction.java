package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "a34", the same menu entry. */
public class CreateOpenRequirementGridDiagramAction extends WorkbenchAction {

	public CreateOpenRequirementGridDiagramAction() {
		super(ActionRegistry.ID_A34);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isCreateOpenRequirementGridDiagramEnabled(this);
	}
}
