package com.vp.vpsde.ec.actions.edit;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "c45", the same menu entry. */
public class OpenBookmarkAction extends WorkbenchAction {

	public OpenBookmarkAction() {
		super(ActionRegistry.ID_C45);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isOpenBookmarkEnabled(this);
	}
}
