package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e14", the same menu entry. */
public class CyleMexTOERDAction extends WorkbenchAction {

	public CyleMexTOERDAction() {
		super(ActionRegistry.ID_E14);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isCyleMexToERDEnabled(this);
	}
}
