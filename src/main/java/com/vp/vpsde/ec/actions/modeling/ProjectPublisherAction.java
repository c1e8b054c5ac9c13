package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e37", the same menu entry. */
public class ProjectPublisherAction extends WorkbenchAction {

	public ProjectPublisherAction() {
		super(ActionRegistry.ID_E37);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isProjectPublisherEnabled(this);
	}
}
