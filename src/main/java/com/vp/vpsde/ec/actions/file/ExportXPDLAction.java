package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b47", the same menu entry. */
public class ExportXPDLAction extends WorkbenchAction {

	public ExportXPDLAction() {
		super(ActionRegistry.ID_B47);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isExportXPDLEnabled(this);
	}
}
