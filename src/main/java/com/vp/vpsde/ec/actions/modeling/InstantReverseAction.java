package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e97", the same menu entry. */
public class InstantReverseAction extends WorkbenchAction {

	public InstantReverseAction() {
		super(ActionRegistry.ID_E97);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isInstantReverseEnabled(this);
	}
}
