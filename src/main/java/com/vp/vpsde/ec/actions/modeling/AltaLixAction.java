package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e45", the same menu entry. */
public class AltaLixAction extends WorkbenchAction {

	public AltaLixAction() {
		super(ActionRegistry.ID_E45);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isAltaLixEnabled(this);
	}
}
