package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e59", the same menu entry. */
public class VisualDiffAction extends WorkbenchAction {

	public VisualDiffAction() {
		super(ActionRegistry.ID_E59);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isVisualDiffEnabled(this);
	}
}
