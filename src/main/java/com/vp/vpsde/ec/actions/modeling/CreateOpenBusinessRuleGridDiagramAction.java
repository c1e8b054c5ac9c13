package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "a38", the same menu entry. */
public class CreateOpenBusinessRuleGridDiagramAction extends WorkbenchAction {

	public CreateOpenBusinessRuleGridDiagramAction() {
		super(ActionRegistry.ID_A38);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isCreateOpenBusinessRuleGridDiagramEnabled(this);
	}
}
