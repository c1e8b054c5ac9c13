package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e67", the same menu entry. */
public class CreateOpenGlossaryGridDiagramAction extends WorkbenchAction {

	public CreateOpenGlossaryGridDiagramAction() {
		super(ActionRegistry.ID_E67);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isCreateOpenGlossaryGridDiagramEnabled(this);
	}
}
