package com.vp.vpsde.ec.actions.modeling;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "h16", the same menu entry. */
public class SyncTemplatesToVPositoryAction extends WorkbenchAction {

	public SyncTemplatesToVPositoryAction() {
		super(ActionRegistry.ID_H16);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isSyncTemplatesToVPositoryEnabled(this);
	}
}
