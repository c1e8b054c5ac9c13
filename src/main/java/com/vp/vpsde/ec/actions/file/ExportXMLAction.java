package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b22", the same menu entry. */
public class ExportXMLAction extends WorkbenchAction {

	public ExportXMLAction() {
		super(ActionRegistry.ID_B22);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isExportXMLEnabled(this);
	}
}
