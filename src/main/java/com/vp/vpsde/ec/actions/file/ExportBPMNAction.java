package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b49", the same menu entry. */
public class ExportBPMNAction extends WorkbenchAction {

	public ExportBPMNAction() {
		super(ActionRegistry.ID_B49);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isExportBPMNEnabled(this);
	}
}
