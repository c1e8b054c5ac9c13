package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b53", the same menu entry. */
public class ShowProjectBasedQualityCheckerAction extends WorkbenchAction {

	public ShowProjectBasedQualityCheckerAction() {
		super(ActionRegistry.ID_B53);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isShowProjectBasedQualityCheckerEnabled(this);
	}
}
