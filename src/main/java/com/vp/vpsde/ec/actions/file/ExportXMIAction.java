package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b12", the same menu entry. */
public class ExportXMIAction extends WorkbenchAction {

	public ExportXMIAction() {
		super(ActionRegistry.ID_B12);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isExportXMIEnabled(this);
	}
}
