package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b28", the same menu entry. */
public class NicknameAction extends WorkbenchAction {

	public NicknameAction() {
		super(ActionRegistry.ID_B28);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isNicknameEnabled(this);
	}
}
