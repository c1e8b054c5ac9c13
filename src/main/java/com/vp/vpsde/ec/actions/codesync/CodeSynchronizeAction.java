package com.vp.vpsde.ec.actions.codesync;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "e43", the same menu entry. */
public class CodeSynchronizeAction extends WorkbenchAction {

	public CodeSynchronizeAction() {
		super(ActionRegistry.ID_E43);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isCodeSynchronizeEnabled(this);
	}
}
