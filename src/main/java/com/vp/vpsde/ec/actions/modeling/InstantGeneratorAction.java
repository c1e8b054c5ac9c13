package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e41", the same menu entry. */
public class InstantGeneratorAction extends WorkbenchAction {

	public InstantGeneratorAction() {
		super(ActionRegistry.ID_E41);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isInstantGeneratorEnabled(this);
	}
}
