package com.vp.vpsde.ec.actions.file;

import com.vp.vpsde.ec.actions.WorkbenchAction;

import app.action.ActionEnablement;
import ui.model.ActionRegistry;

/** Runs the workbench's command "b48", the same menu entry. */
public class ImportBPMNAction extends WorkbenchAction {

	public ImportBPMNAction() {
		super(ActionRegistry.ID_B48);
	}

	protected boolean isAllowed() {
		return ActionEnablement.isImportBPMNEnabled(this);
	}
}
