package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e58", the same menu entry. */
public class AnimacianAction extends WorkbenchAction {

	public AnimacianAction() {
		super(ActionRegistry.ID_E58);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isAnimacianEnabled(this);
	}
}
